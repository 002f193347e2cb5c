package unnamed;

import java.util.List;

/**
 * The column names: the cells of the CSV's first line.
 */
final class CsvHeaderHelper {
	private String[] headers = new String[0];

	final void setHeaders(List lines) {
		// An empty list throws; the first line's array itself is kept.
		headers = (String[]) lines.get(0);
	}

	final String getHeader(int column) {
		return column < headers.length ? headers[column] : "";
	}
}

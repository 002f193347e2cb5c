// Stand-in for the host IDE's data-driven rows: the CSV that a script's use_data_file names, one row at a time.
package net.sourceforge.marathon.junit;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import au.com.bytecode.opencsv.CSVReader;

public class DDTestRunner {
    private static final Pattern DATA_FILE = Pattern.compile("use_data_file\\s*\\(?\\s*['\"]([^'\"]+)['\"]");
    private final String name;
    private final String[] header;
    private final List<String[]> rows;
    private int row;

    /** The data file is relative to marathon.data.dir; its first line names the columns. */
    public DDTestRunner(File script) throws IOException {
        name = script.getName().replaceFirst("\\.rb$", "");
        Matcher matcher = DATA_FILE.matcher(new String(Files.readAllBytes(script.toPath())));
        if (!matcher.find()) {
            throw new IOException(script + ": no use_data_file");
        }
        File data = new File(matcher.group(1));
        if (!data.isAbsolute()) {
            data = new File(System.getProperty("marathon.data.dir"), matcher.group(1));
        }
        try (CSVReader reader = new CSVReader(new FileReader(data))) {
            rows = reader.readAll();
        }
        header = rows.isEmpty() ? new String[0] : rows.remove(0);
    }

    public boolean hasNext() {
        return row < rows.size();
    }

    public void next() {
        row++;
    }

    public Properties getDataVariables() {
        Properties variables = new Properties();
        String[] values = rows.get(row - 1);
        for (int i = 0; i < header.length && i < values.length; i++) {
            variables.setProperty(header[i], values[i]);
        }
        return variables;
    }

    /** The script's name with the row's marathon_test_name, or its number: "login[2]". */
    public String getName() {
        return name + "[" + getDataVariables().getProperty("marathon_test_name", String.valueOf(row)) + "]";
    }
}

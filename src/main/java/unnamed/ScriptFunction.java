/*
 * Mutable implementation of the extracted-function description. The parameters and constants live
 * in package-visible lists that their getters return directly, so callers edit them in place.
 * getSortedVariables and getUniqueVariables both merge the parameters with the constants flagged
 * as returned and order the result by index. The unique version keeps at most one constant per
 * index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ScriptFunction implements Function {
	ArrayList parameters;
	ExtractItem returnVar;
	List constants;
	private String name;
	private String description;
	private String source;
	private String path;

	public ScriptFunction() {
		constants = new ArrayList();
		parameters = new ArrayList();
	}

	@Override
	public final List getParameters() {
		return parameters;
	}

	@Override
	public final ExtractItem getReturnVar() {
		return returnVar;
	}

	@Override
	public final List getConstants() {
		return constants;
	}

	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Parameters:\n");
		for (Iterator<ExtractItem> iterator = parameters.iterator(); iterator.hasNext();) {
			ExtractItem p = iterator.next();
			buffer.append(p);
			buffer.append("\n");
		}
		buffer.append("\n");
		buffer.append("Constants:\n");
		for (Iterator<ExtractItem> iterator = constants.iterator(); iterator.hasNext();) {
			ExtractItem p = iterator.next();
			buffer.append(p);
			buffer.append("\n");
		}
		buffer.append("\n");
		buffer.append("ReturnVar: " + returnVar);
		return buffer.toString();
	}

	@Override
	public final void setName(final String name) {
		this.name = name;
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final List getSortedVariables() {
		// A copy, so adding constants and sorting leave the parameter list itself untouched.
		List vars = new ArrayList(parameters);
		for (Iterator<ExtractItem> iterator = constants.iterator(); iterator.hasNext();) {
			ExtractItem item = iterator.next();
			if (item.isReturned()) {
				vars.add(item);
			}
		}
		Collections.sort(vars, new IndexComparator());
		return vars;
	}

	@Override
	public final List getUniqueVariables() {
		List vars = new ArrayList(parameters);
		List sortedConstants = new ArrayList(constants);
		IndexSortComparator comparator = new IndexSortComparator();
		Collections.sort(sortedConstants, comparator);
		// lastIndex tracks every constant, returned or not, so a returned constant whose index
		// equals that of the constant sorted just before it is dropped; for example, returned
		// constants at indexes 2, 2 and 3 yield 2 and 3.
		int lastIndex = -1;
		for (Iterator<ExtractItem> iterator = sortedConstants.iterator(); iterator.hasNext();) {
			ExtractItem item = iterator.next();
			if (item.isReturned()) {
				if (item.getIndex() != lastIndex) {
					vars.add(item);
				}
			}
			lastIndex = item.getIndex();
		}
		// Parameters are not deduplicated; this final sort interleaves them with the kept
		// constants by index.
		Collections.sort(vars, comparator);
		return vars;
	}

	@Override
	final public String getDescription() {
		return description;
	}

	@Override
	final public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public final void setSource(final String source) {
		this.source = source;
	}

	@Override
	public final String getSource() {
		return source;
	}

	@Override
	public final void setPath(final String path) {
		this.path = path;
	}

	@Override
	public final String getPath() {
		return path;
	}
}

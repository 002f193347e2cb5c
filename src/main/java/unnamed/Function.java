/*
 * Describes a function extracted from a script: its parameters, constant items and return
 * variable, two index-ordered variable lists, and its name, description, source text and path.
 */
package unnamed;

import java.util.List;

public interface Function {

	public abstract List getParameters();

	public abstract ExtractItem getReturnVar();

	public abstract List getConstants();

	public abstract void setName(String name);

	public abstract String getName();

	public abstract List getSortedVariables();

	public abstract List getUniqueVariables();

	public abstract String getDescription();

	public abstract void setDescription(String string);

	public abstract void setSource(String source);

	public abstract String getSource();

	public abstract void setPath(String path);

	public abstract String getPath();

}

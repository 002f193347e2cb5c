package unnamed;

/**
 * A filter on the object map: a property name, the method that compares, and the value to compare
 * with.
 */
final class ObjectMapSpec {
	final String propertyName;

	final String method;

	final String value;

	ObjectMapSpec(String propertyName, String method, String value) {
		this.propertyName = propertyName;
		this.method = method;
		this.value = value;
	}

	/**
	 * Compares a property's value by the method, one of OMapRecognitionProperty.getMethodOptions().
	 */
	boolean matchesValue(String actual) {
		// A missing property never matches, whatever the method.
		if (actual == null)
			return false;
		if ("equalsIgnoreCase".equals(method))
			return actual.equalsIgnoreCase(value);
		if ("contains".equals(method))
			return actual.contains(value);
		if ("startsWith".equals(method))
			return actual.startsWith(value);
		if ("endsWith".equals(method))
			return actual.endsWith(value);
		// The value is a regular expression that must match the whole actual string.
		if ("matches".equals(method))
			return actual.matches(value);
		// Any other method name, null included, compares exactly and case-sensitively.
		return actual.equals(value);
	}
}

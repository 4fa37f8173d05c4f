/*
 * Stand-in for the library's hidden string table. The real strings are not part of this
 * project: every id gives a placeholder that names it, the same from get and lookup.
 */
package text;

public final class StringLookup {

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private StringLookup() {
	}

	/**
	 * Appends the decimal id to the prefix, so 42 gives string#42.
	 */
	public static String get(int id) {
		return "string#" + id;
	}

	public static String lookup(int id) {
		return get(id);
	}
}

/*
 * Final StringPair subclass that only passes both strings to the parent constructor.
 */
package unnamed;

public final class StringPair2 extends StringPair {
	public StringPair2(String first, String second) {
		super(first, second);
	}
}

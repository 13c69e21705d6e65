/*
 * A single-method mapping from any object to a TopicsResultFlow.
 */
package unnamed;

public interface ValueMapper {
	TopicsResultFlow apply(Object t);
}

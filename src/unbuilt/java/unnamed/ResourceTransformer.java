/*
 * Single-method interface mapping a TransformInput to a result object.
 */
package unnamed;

public interface ResourceTransformer {

    Object transform(TransformInput process);
}

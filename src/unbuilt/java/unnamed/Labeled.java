/*
 * Contract for an object that exposes a string label and accepts a LabelCallback.
 */
package unnamed;

public interface Labeled {
    String getLabel();
    void setCallback(LabelCallback callback);
}

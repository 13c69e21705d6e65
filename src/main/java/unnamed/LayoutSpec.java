/*
 * Holds an integer start, end and step plus a one-argument function; it stores them and checks
 * nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LayoutSpec {
    public final int end;
    public final Function1 transform;
    public final int start;
    public final int step;

    public LayoutSpec(int start, int end, int step, Function1 function1) {
        this.start = start;
        this.end = end;
        this.step = step;
        this.transform = function1;
    }
}

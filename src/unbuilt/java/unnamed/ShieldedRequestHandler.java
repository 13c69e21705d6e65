/*
 * Replays a nested ChangeBatch taken from object argument 0, shifted by an IntHolder offset taken
 * from object argument 1.
 */
package unnamed;

public final class ShieldedRequestHandler extends ChangeOperation {
    public static final ShieldedRequestHandler DEFAULT = new ShieldedRequestHandler(0, 2, 1);
    public ShieldedRequestHandler(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
    @Override
    public final void execute(OperationArguments arguments, ItemAdapter item, SlotEditor recyclerViewPool, RememberTracker pool) {
        IntHolder top = (IntHolder) arguments.getObject(1);
        // A missing holder counts as offset 0, which leaves the adapter unchanged; with an element
        // of 3, the changes are routed through an OffsetItemAdapter with offset 3.
        int num = top != null ? top.element : 0;
        ChangeBatch right = (ChangeBatch) arguments.getObject(0);
        // A positive offset routes the nested changes through an adapter shifted by that amount
        if (num > 0) {
            OffsetItemAdapter padding = new OffsetItemAdapter();
            padding.delegate = item;
            padding.offset = num;
            item = padding;
        }
        right.executeAndFlush(item, recyclerViewPool, pool);
    }
}

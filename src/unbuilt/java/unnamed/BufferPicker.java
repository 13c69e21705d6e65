/*
 * A picker whose select returns PickerOption.DEFAULT for every kind and ignores its arguments;
 * kind changes only the toString text.
 */
package unnamed;

public final class BufferPicker extends PickerBase {
    public final int kind;

    public BufferPicker(int kind) {
        this.kind = kind;
    }

    @Override
    public final String toString() {
        switch(this.kind) {
            // Kind 0 renders through a ManagedState built from the simple class name,
            // "BufferPicker"; every other kind gives a fixed label.
            case 0:
                String simpleName = BufferPicker.class.getSimpleName();
                ManagedState s = new ManagedState(simpleName);
                return s.toString();
            default:
                return "BUFFER_PICKER";
        }
    }

    @Override
    public final PickerOption select(PickerArgs pickerArgs) {
        switch(this.kind) {
            case 0:
                return PickerOption.DEFAULT;
            default:
                return PickerOption.DEFAULT;
        }
    }
}

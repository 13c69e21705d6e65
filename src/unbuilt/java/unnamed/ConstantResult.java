/*
 * Picker that ignores its PickerArgs and returns the PickerOption given to the constructor from
 * every pick call. toString builds its text with ManagedState, labelled with the class's simple
 * name and a single "result" entry.
 */
package unnamed;

public final class ConstantResult extends PickerBase {
    public final PickerOption result;

    public ConstantResult(PickerOption pickerOption) {
        CursorUtil.checkNotNull(pickerOption, "result");
        this.result = pickerOption;
    }

    @Override
    public final String toString() {
        ManagedState managedState = new ManagedState(ConstantResult.class.getSimpleName());
        managedState.appendEntry(this.result, "result");
        return managedState.toString();
    }

    @Override
    public final PickerOption pick(PickerArgs pickerArgs) {
        return this.result;
    }
}

/*
 * Two shared presets, DEFAULT and ALTERNATE, both constructed with the same value 15.
 */
package unnamed;

public final class ListUtilsPreset extends ListUtils {
    public static final ListUtilsPreset DEFAULT = new ListUtilsPreset(15);
    public static final ListUtilsPreset ALTERNATE = new ListUtilsPreset(15);

    public ListUtilsPreset(int value) {
        super(value);
    }
}

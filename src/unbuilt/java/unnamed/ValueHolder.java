/*
 * Get and set access to one SpeedResult; the default merge ignores its three arguments and returns
 * null.
 */
package unnamed;

public interface ValueHolder {
    SpeedResult getValue();

    void setValue(SpeedResult speedResult);

    default SpeedResult merge(SpeedResult speedResult, SpeedResult speedResult2, SpeedResult speedResult3) {
        return null;
    }
}

package unnamed;

import java.util.HashMap;

public final class CharKeyedMap {
    public final char sentinel;
    public final HashMap entries;

    public CharKeyedMap() {
        // U+FFFF is a Unicode noncharacter, not an ordinary text character.
        this.sentinel = '\uffff';
        this.entries = new HashMap();
    }
}

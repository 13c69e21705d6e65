/*
 * Exposes five VeType constants built once in the static initializer. Codes 112118 to 112121 are
 * consecutive but declared out of numeric order next to 243558, and nothing shown depends on that
 * order.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesBeta {

    public static final VeType veType243558;
    public static final VeType veType112121;
    public static final VeType veType112120;
    public static final VeType veType112118;
    public static final VeType veType112119;


    static {
        veType243558 = new VeType(243558);
        veType112121 = new VeType(112121);
        veType112120 = new VeType(112120);
        veType112118 = new VeType(112118);
        veType112119 = new VeType(112119);
    }
}

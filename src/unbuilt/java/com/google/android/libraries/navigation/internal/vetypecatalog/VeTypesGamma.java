/*
 * Holds eleven VeType constants, each made once by the static initializer on first access to the
 * class. Callers compare them with equals, which checks only the int code.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesGamma {

    public static final VeType veType116142;
    public static final VeType veType252744;
    public static final VeType veType4965;
    public static final VeType veType4966;
    public static final VeType veType69496;
    public static final VeType veType150800;
    public static final VeType veType17394;
    public static final VeType veType4967;
    public static final VeType veType41014;
    public static final VeType veType4968;
    public static final VeType veType155225;


    static {
        veType116142 = new VeType(116142);
        veType252744 = new VeType(252744);
        // Codes 4965 through 4968 form a consecutive run of four, interleaved with unrelated
        // codes; the order here has no effect.
        veType4965 = new VeType(4965);
        veType4966 = new VeType(4966);
        veType69496 = new VeType(69496);
        veType150800 = new VeType(150800);
        veType17394 = new VeType(17394);
        veType4967 = new VeType(4967);
        veType41014 = new VeType(41014);
        veType4968 = new VeType(4968);
        veType155225 = new VeType(155225);
    }
}

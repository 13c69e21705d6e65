/*
 * Declares two VeType constants, 74998 and 167913, both built once by the static initializer when
 * the class is first initialized.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesZeta {

    public static final VeType veType74998;
    public static final VeType veType167913;


    static {
        veType74998 = new VeType(74998);
        veType167913 = new VeType(167913);
    }
}

/*
 * Defines two VeType constants, 13505 and 24288, built once in the static initializer on first use
 * of the class.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesDelta {

    public static final VeType veType13505;
    public static final VeType veType24288;


    static {

        veType13505 = new VeType(13505);
        veType24288 = new VeType(24288);
    }
}

/*
 * Holds six shared VeType constants, each created once by the static initializer when the class is
 * first initialized. VeType's constructor is public and its equality uses only the int, so compare
 * against these fields with equals rather than identity.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesAlpha {

    public static final VeType veType209159;
    public static final VeType veType216473;
    public static final VeType veType212561;
    public static final VeType veType122248;
    public static final VeType veType20318;
    public static final VeType veType22280;


    static {
        veType209159 = new VeType(209159);
        veType216473 = new VeType(216473);
        veType212561 = new VeType(212561);
        veType122248 = new VeType(122248);
        veType20318 = new VeType(20318);
        veType22280 = new VeType(22280);
    }
}

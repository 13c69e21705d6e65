/*
 * Provides twenty shared VeType constants, all built once in the static initializer on first
 * access to the class. They are plain value objects, so code holding them should compare with
 * equals, which looks only at the int code.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesTheta {

    public static final VeType veType112081;
    public static final VeType veType112080;
    public static final VeType veType112078;
    public static final VeType veType112079;
    /**
     * Codes 42544 through 42551, plus 42554 and 42555, appear in pairs spread across the list;
     * declaration order carries no meaning for any shown code.
     */
    public static final VeType veType42544;
    public static final VeType veType42545;
    public static final VeType veType7639;
    public static final VeType veType42548;
    public static final VeType veType42549;
    public static final VeType veType7638;
    public static final VeType veType74140;
    public static final VeType veType74141;
    public static final VeType veType169009;
    /**
     * Its hashCode is 65536 * 31 = 2031616.
     */
    public static final VeType veType65536;
    public static final VeType veType42550;
    public static final VeType veType42551;
    public static final VeType veType42546;
    public static final VeType veType42547;
    public static final VeType veType42554;
    public static final VeType veType42555;


    static {
        // Each assignment runs once and sets one blank final field, which the compiler requires
        // before the block ends.
        veType112081 = new VeType(112081);
        veType112080 = new VeType(112080);
        veType112078 = new VeType(112078);
        veType112079 = new VeType(112079);
        veType42544 = new VeType(42544);
        veType42545 = new VeType(42545);
        veType7639 = new VeType(7639);
        veType42548 = new VeType(42548);
        veType42549 = new VeType(42549);
        veType7638 = new VeType(7638);
        veType74140 = new VeType(74140);
        veType74141 = new VeType(74141);
        veType169009 = new VeType(169009);
        veType65536 = new VeType(65536);
        veType42550 = new VeType(42550);
        veType42551 = new VeType(42551);
        veType42546 = new VeType(42546);
        veType42547 = new VeType(42547);
        veType42554 = new VeType(42554);
        veType42555 = new VeType(42555);
    }
}

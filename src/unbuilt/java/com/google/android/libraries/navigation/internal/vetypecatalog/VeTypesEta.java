/*
 * Creates nineteen VeType constants once, in the static initializer that runs on the class's first
 * use, and exposes them as public static final fields. VeType equality depends only on its int, so
 * a freshly constructed VeType with one of these codes equals the matching field.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesEta {

    public static final VeType veType135533;
    public static final VeType veType135532;
    public static final VeType veType25445;
    public static final VeType veType104096;
    public static final VeType veType25446;
    public static final VeType veType25447;
    public static final VeType veType73396;
    public static final VeType veType25448;
    public static final VeType veType80633;
    public static final VeType veType25449;
    public static final VeType veType25450;
    public static final VeType veType112097;
    public static final VeType veType112096;
    public static final VeType veType112094;
    public static final VeType veType112095;
    public static final VeType veType49329;
    public static final VeType veType49332;
    public static final VeType veType12316;
    public static final VeType veType48872;


    static {
        veType135533 = new VeType(135533);
        veType135532 = new VeType(135532);
        // Codes 25445 through 25450 form one unbroken run of six, though other codes are declared
        // between them.
        veType25445 = new VeType(25445);
        veType104096 = new VeType(104096);
        veType25446 = new VeType(25446);
        veType25447 = new VeType(25447);
        veType73396 = new VeType(73396);
        veType25448 = new VeType(25448);
        veType80633 = new VeType(80633);
        veType25449 = new VeType(25449);
        veType25450 = new VeType(25450);
        // These four cover 112094 to 112097; for example, 112097 hashes to 112097 * 31 = 3475007.
        veType112097 = new VeType(112097);
        veType112096 = new VeType(112096);
        veType112094 = new VeType(112094);
        veType112095 = new VeType(112095);
        veType49329 = new VeType(49329);
        veType49332 = new VeType(49332);
        veType12316 = new VeType(12316);
        veType48872 = new VeType(48872);
    }
}

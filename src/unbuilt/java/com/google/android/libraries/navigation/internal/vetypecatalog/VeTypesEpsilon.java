/*
 * Keeps sixteen VeType constants as public static final fields, each built once by the static
 * initializer when the class is first initialized. Every one is a plain int wrapper, so any VeType
 * made elsewhere with the same code equals the field here.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesEpsilon {

    public static final VeType veType112109;
    public static final VeType veType112108;
    public static final VeType veType112106;
    public static final VeType veType112107;
    public static final VeType veType112113;
    public static final VeType veType112112;
    public static final VeType veType112110;
    public static final VeType veType112111;
    public static final VeType veType112105;
    public static final VeType veType112104;
    public static final VeType veType112102;
    public static final VeType veType112103;
    public static final VeType veType112101;
    public static final VeType veType112100;
    public static final VeType veType112098;
    public static final VeType veType112099;


    static {
        // The sixteen values cover 112098 through 112113 with no gaps and are assigned in groups
        // of four that are not in numeric order. For example, 112109 hashes to 3475379.
        veType112109 = new VeType(112109);
        veType112108 = new VeType(112108);
        veType112106 = new VeType(112106);
        veType112107 = new VeType(112107);
        veType112113 = new VeType(112113);
        veType112112 = new VeType(112112);
        veType112110 = new VeType(112110);
        veType112111 = new VeType(112111);
        veType112105 = new VeType(112105);
        veType112104 = new VeType(112104);
        veType112102 = new VeType(112102);
        veType112103 = new VeType(112103);
        veType112101 = new VeType(112101);
        veType112100 = new VeType(112100);
        veType112098 = new VeType(112098);
        veType112099 = new VeType(112099);
    }
}

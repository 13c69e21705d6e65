/*
 * Declares eighty-one VeType constants as public static final fields and builds each one in a
 * single static initializer. The JVM runs that initializer once, the first time any field of the
 * class is read. The fields hold objects rather than compile-time constants, so every access from
 * other classes goes through this initialization, and the JVM's class-initialization lock means
 * other threads see the finished objects. Comparisons against these constants should use
 * VeType.equals, which matches on the int alone.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

import com.google.android.libraries.navigation.internal.vetype.VeType;

public final class VeTypesIota {

    /**
     * Every field is a blank final, so the compiler requires exactly one assignment to each in the
     * static block below. Adding a field without an assignment, or assigning one twice, fails to
     * compile.
     */
    public static final VeType veType78839;
    /**
     * Declaration order follows no numeric sort; 268290, 268291 and 268293 are scattered among
     * unrelated codes, and nothing in the shown code relies on field order.
     */
    public static final VeType veType268291;
    public static final VeType veType268293;
    public static final VeType veType268481;
    public static final VeType veType268480;
    public static final VeType veType268290;
    public static final VeType veType11507;
    public static final VeType veType48609;
    public static final VeType veType66196;
    public static final VeType veType21513;
    public static final VeType veType70266;
    public static final VeType veType18941;
    public static final VeType veType263575;
    public static final VeType veType263576;
    /**
     * These four codes, 263575 to 263578, are consecutive, so their hashCode values step by 31
     * each: 8170825, 8170856, 8170887 and 8170918.
     */
    public static final VeType veType263577;
    public static final VeType veType263578;
    public static final VeType veType47347;
    public static final VeType veType64379;
    public static final VeType veType69487;
    public static final VeType veType49649;
    public static final VeType veType208490;
    public static final VeType veType223044;
    public static final VeType veType47953;
    public static final VeType veType49650;
    public static final VeType veType61975;
    public static final VeType veType78297;
    public static final VeType veType201646;
    public static final VeType veType49651;
    public static final VeType veType214396;
    public static final VeType veType234098;
    public static final VeType veType78299;
    public static final VeType veType211071;
    public static final VeType veType88577;
    public static final VeType veType78298;
    public static final VeType veType64380;
    public static final VeType veType6780;
    public static final VeType veType53551;
    public static final VeType veType18487;
    public static final VeType veType18488;
    public static final VeType veType18490;
    public static final VeType veType50720;
    public static final VeType veType50719;
    public static final VeType veType200006;
    public static final VeType veType11138;
    public static final VeType veType11405;
    public static final VeType veType11344;
    public static final VeType veType11140;
    public static final VeType veType11406;
    public static final VeType veType12184;
    public static final VeType veType14253;
    public static final VeType veType13335;
    public static final VeType veType13336;
    public static final VeType veType11139;
    public static final VeType veType4980;
    public static final VeType veType7432;
    public static final VeType veType136789;
    public static final VeType veType132543;
    public static final VeType veType132044;
    public static final VeType veType132047;
    public static final VeType veType132544;
    public static final VeType veType132046;
    /**
     * The twelve fields from here through veType112063 cover every code from 112058 to 112069.
     * They are declared in three groups of four whose internal order is not numeric.
     */
    public static final VeType veType112061;
    public static final VeType veType112060;
    public static final VeType veType112058;
    public static final VeType veType112059;
    public static final VeType veType112069;
    public static final VeType veType112068;
    public static final VeType veType112066;
    public static final VeType veType112067;
    public static final VeType veType112065;
    public static final VeType veType112064;
    public static final VeType veType112062;
    public static final VeType veType112063;
    public static final VeType veType19235;
    public static final VeType veType69280;
    public static final VeType veType52985;
    public static final VeType veType49337;
    public static final VeType veType184285;
    public static final VeType veType26232;
    public static final VeType veType69281;
    public static final VeType veType26231;


    static {
        // Assignments run top to bottom, and each only calls the VeType constructor with the
        // number in the field's name, so their order has no effect. Keep name and argument in step
        // when editing, since nothing checks that they match.
        veType78839 = new VeType(78839);
        veType268291 = new VeType(268291);
        veType268293 = new VeType(268293);
        veType268481 = new VeType(268481);
        veType268480 = new VeType(268480);
        veType268290 = new VeType(268290);
        veType11507 = new VeType(11507);
        veType48609 = new VeType(48609);
        veType66196 = new VeType(66196);
        veType21513 = new VeType(21513);
        veType70266 = new VeType(70266);
        veType18941 = new VeType(18941);
        veType263575 = new VeType(263575);
        veType263576 = new VeType(263576);
        veType263577 = new VeType(263577);
        veType263578 = new VeType(263578);
        veType47347 = new VeType(47347);
        veType64379 = new VeType(64379);
        veType69487 = new VeType(69487);
        veType49649 = new VeType(49649);
        // Larger codes such as 208490 still fit easily in an int; its hashCode is 208490 * 31 =
        // 6463190.
        veType208490 = new VeType(208490);
        veType223044 = new VeType(223044);
        veType47953 = new VeType(47953);
        veType49650 = new VeType(49650);
        veType61975 = new VeType(61975);
        veType78297 = new VeType(78297);
        veType201646 = new VeType(201646);
        veType49651 = new VeType(49651);
        veType214396 = new VeType(214396);
        veType234098 = new VeType(234098);
        veType78299 = new VeType(78299);
        veType211071 = new VeType(211071);
        veType88577 = new VeType(88577);
        veType78298 = new VeType(78298);
        veType64380 = new VeType(64380);
        veType6780 = new VeType(6780);
        veType53551 = new VeType(53551);
        veType18487 = new VeType(18487);
        veType18488 = new VeType(18488);
        veType18490 = new VeType(18490);
        veType50720 = new VeType(50720);
        veType50719 = new VeType(50719);
        veType200006 = new VeType(200006);
        veType11138 = new VeType(11138);
        veType11405 = new VeType(11405);
        veType11344 = new VeType(11344);
        veType11140 = new VeType(11140);
        veType11406 = new VeType(11406);
        veType12184 = new VeType(12184);
        veType14253 = new VeType(14253);
        veType13335 = new VeType(13335);
        veType13336 = new VeType(13336);
        veType11139 = new VeType(11139);
        veType4980 = new VeType(4980);
        veType7432 = new VeType(7432);
        // Two VeType objects built with the same number, here or elsewhere, are equal and hash
        // alike. A map keyed by VeType therefore treats them as the same key even though they are
        // different instances.
        veType136789 = new VeType(136789);
        veType132543 = new VeType(132543);
        veType132044 = new VeType(132044);
        veType132047 = new VeType(132047);
        veType132544 = new VeType(132544);
        veType132046 = new VeType(132046);
        veType112061 = new VeType(112061);
        veType112060 = new VeType(112060);
        veType112058 = new VeType(112058);
        veType112059 = new VeType(112059);
        veType112069 = new VeType(112069);
        veType112068 = new VeType(112068);
        veType112066 = new VeType(112066);
        veType112067 = new VeType(112067);
        veType112065 = new VeType(112065);
        veType112064 = new VeType(112064);
        veType112062 = new VeType(112062);
        veType112063 = new VeType(112063);
        veType19235 = new VeType(19235);
        veType69280 = new VeType(69280);
        veType52985 = new VeType(52985);
        veType49337 = new VeType(49337);
        veType184285 = new VeType(184285);
        veType26232 = new VeType(26232);
        veType69281 = new VeType(69281);
        // This last assignment completes initialization. If any constructor call above threw, the
        // class would fail to initialize, and later access would raise NoClassDefFoundError.
        veType26231 = new VeType(26231);
    }

}

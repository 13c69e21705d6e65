/*
 * Holds twenty-nine public static final ajt.a instances, lowercase a to z followed by uppercase A
 * to C, each built once from a fixed integer when the class is initialised. Initialisation runs in
 * declaration order, so C is constructed last. The class has no methods and no mutable state; the
 * fields are its whole content.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

public final class m {
    public static final com.google.android.libraries.navigation.internal.ajt.a a = new com.google.android.libraries.navigation.internal.ajt.a(19101);
    /**
     * b to e, g to j, k to n and x to A form four runs of four consecutive integers:
     * 112026–112029, 112022–112025, 112018–112021 and 112030–112033. Each run is listed highest,
     * next, lowest, remaining; for example, k to n give 112021, 112020, 112018, 112019.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a b = new com.google.android.libraries.navigation.internal.ajt.a(112029);
    public static final com.google.android.libraries.navigation.internal.ajt.a c = new com.google.android.libraries.navigation.internal.ajt.a(112028);
    public static final com.google.android.libraries.navigation.internal.ajt.a d = new com.google.android.libraries.navigation.internal.ajt.a(112026);
    public static final com.google.android.libraries.navigation.internal.ajt.a e = new com.google.android.libraries.navigation.internal.ajt.a(112027);
    /**
     * f, passing 17304, breaks the 1120xx sequence between the first and second runs.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a f = new com.google.android.libraries.navigation.internal.ajt.a(17304);
    public static final com.google.android.libraries.navigation.internal.ajt.a g = new com.google.android.libraries.navigation.internal.ajt.a(112025);
    public static final com.google.android.libraries.navigation.internal.ajt.a h = new com.google.android.libraries.navigation.internal.ajt.a(112024);
    public static final com.google.android.libraries.navigation.internal.ajt.a i = new com.google.android.libraries.navigation.internal.ajt.a(112022);
    public static final com.google.android.libraries.navigation.internal.ajt.a j = new com.google.android.libraries.navigation.internal.ajt.a(112023);
    public static final com.google.android.libraries.navigation.internal.ajt.a k = new com.google.android.libraries.navigation.internal.ajt.a(112021);
    public static final com.google.android.libraries.navigation.internal.ajt.a l = new com.google.android.libraries.navigation.internal.ajt.a(112020);
    public static final com.google.android.libraries.navigation.internal.ajt.a m = new com.google.android.libraries.navigation.internal.ajt.a(112018);
    public static final com.google.android.libraries.navigation.internal.ajt.a n = new com.google.android.libraries.navigation.internal.ajt.a(112019);
    /**
     * o passes 32281. Then p, q and r pass 35325, 35326, 35324: three consecutive integers written
     * middle, highest, lowest, which is a different order from the four-value runs above.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a o = new com.google.android.libraries.navigation.internal.ajt.a(32281);
    public static final com.google.android.libraries.navigation.internal.ajt.a p = new com.google.android.libraries.navigation.internal.ajt.a(35325);
    public static final com.google.android.libraries.navigation.internal.ajt.a q = new com.google.android.libraries.navigation.internal.ajt.a(35326);
    public static final com.google.android.libraries.navigation.internal.ajt.a r = new com.google.android.libraries.navigation.internal.ajt.a(35324);
    /**
     * s passes 35602, near to but outside the 35324–35326 trio.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a s = new com.google.android.libraries.navigation.internal.ajt.a(35602);
    /**
     * t and u pass 48846 and 48847 consecutively; v passes 48932.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a t = new com.google.android.libraries.navigation.internal.ajt.a(48846);
    public static final com.google.android.libraries.navigation.internal.ajt.a u = new com.google.android.libraries.navigation.internal.ajt.a(48847);
    public static final com.google.android.libraries.navigation.internal.ajt.a v = new com.google.android.libraries.navigation.internal.ajt.a(48932);
    /**
     * w passes 255995 and sits between the v and x groups; its size gives no hint of its position.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a w = new com.google.android.libraries.navigation.internal.ajt.a(255995);
    public static final com.google.android.libraries.navigation.internal.ajt.a x = new com.google.android.libraries.navigation.internal.ajt.a(112033);
    public static final com.google.android.libraries.navigation.internal.ajt.a y = new com.google.android.libraries.navigation.internal.ajt.a(112032);
    public static final com.google.android.libraries.navigation.internal.ajt.a z = new com.google.android.libraries.navigation.internal.ajt.a(112030);
    public static final com.google.android.libraries.navigation.internal.ajt.a A = new com.google.android.libraries.navigation.internal.ajt.a(112031);
    /**
     * B and C pass 237737 and 27513. Uppercase names are used once all twenty-six lowercase
     * letters are taken.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a B = new com.google.android.libraries.navigation.internal.ajt.a(237737);
    public static final com.google.android.libraries.navigation.internal.ajt.a C = new com.google.android.libraries.navigation.internal.ajt.a(27513);
}

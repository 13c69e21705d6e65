/*
 * Holds fourteen public static final ajt.a instances, a through n, each constructed once from a
 * fixed integer when the class is initialised, in declaration order. The class has no methods and
 * no mutable fields, so its only content is these references.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

public final class k {
    public static final com.google.android.libraries.navigation.internal.ajt.a a = new com.google.android.libraries.navigation.internal.ajt.a(5266);
    /**
     * b to e pass 112049, 112048, 112046, 112047, and i to l pass 112053, 112052, 112050, 112051.
     * These are two runs of four consecutive integers, each in the order highest, next highest,
     * lowest, remaining, the same order j.a to j.d use for 112054 to 112057.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a b = new com.google.android.libraries.navigation.internal.ajt.a(112049);
    public static final com.google.android.libraries.navigation.internal.ajt.a c = new com.google.android.libraries.navigation.internal.ajt.a(112048);
    public static final com.google.android.libraries.navigation.internal.ajt.a d = new com.google.android.libraries.navigation.internal.ajt.a(112046);
    public static final com.google.android.libraries.navigation.internal.ajt.a e = new com.google.android.libraries.navigation.internal.ajt.a(112047);
    public static final com.google.android.libraries.navigation.internal.ajt.a f = new com.google.android.libraries.navigation.internal.ajt.a(38343);
    /**
     * g and h pass 12964 and 4989, far below the 112046–112053 values around them, so argument
     * size does not track field letter.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a g = new com.google.android.libraries.navigation.internal.ajt.a(12964);
    public static final com.google.android.libraries.navigation.internal.ajt.a h = new com.google.android.libraries.navigation.internal.ajt.a(4989);
    public static final com.google.android.libraries.navigation.internal.ajt.a i = new com.google.android.libraries.navigation.internal.ajt.a(112053);
    public static final com.google.android.libraries.navigation.internal.ajt.a j = new com.google.android.libraries.navigation.internal.ajt.a(112052);
    public static final com.google.android.libraries.navigation.internal.ajt.a k = new com.google.android.libraries.navigation.internal.ajt.a(112050);
    public static final com.google.android.libraries.navigation.internal.ajt.a l = new com.google.android.libraries.navigation.internal.ajt.a(112051);
    public static final com.google.android.libraries.navigation.internal.ajt.a m = new com.google.android.libraries.navigation.internal.ajt.a(45018);
    public static final com.google.android.libraries.navigation.internal.ajt.a n = new com.google.android.libraries.navigation.internal.ajt.a(199869);
}

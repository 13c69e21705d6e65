/*
 * Holds ten public static final ajt.a instances, a through j, created once in declaration order
 * when the class is first initialised. The class has no methods or other state.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

public final class l {
    public static final com.google.android.libraries.navigation.internal.ajt.a a = new com.google.android.libraries.navigation.internal.ajt.a(31603);
    /**
     * b to e pass 112045, 112044, 112042, 112043, and g to j pass 112041, 112040, 112038, 112039.
     * Both runs follow the highest, next, lowest, remaining order seen in j and k, and together
     * they cover 112038 to 112045 with no repeat.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a b = new com.google.android.libraries.navigation.internal.ajt.a(112045);
    public static final com.google.android.libraries.navigation.internal.ajt.a c = new com.google.android.libraries.navigation.internal.ajt.a(112044);
    public static final com.google.android.libraries.navigation.internal.ajt.a d = new com.google.android.libraries.navigation.internal.ajt.a(112042);
    public static final com.google.android.libraries.navigation.internal.ajt.a e = new com.google.android.libraries.navigation.internal.ajt.a(112043);
    /**
     * f passes 52988; it sits between the two runs in declaration order but lies outside their
     * range.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a f = new com.google.android.libraries.navigation.internal.ajt.a(52988);
    public static final com.google.android.libraries.navigation.internal.ajt.a g = new com.google.android.libraries.navigation.internal.ajt.a(112041);
    public static final com.google.android.libraries.navigation.internal.ajt.a h = new com.google.android.libraries.navigation.internal.ajt.a(112040);
    public static final com.google.android.libraries.navigation.internal.ajt.a i = new com.google.android.libraries.navigation.internal.ajt.a(112038);
    public static final com.google.android.libraries.navigation.internal.ajt.a j = new com.google.android.libraries.navigation.internal.ajt.a(112039);
}

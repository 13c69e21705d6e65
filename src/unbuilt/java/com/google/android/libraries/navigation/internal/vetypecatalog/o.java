/*
 * Holds twenty-one public static final ajt.a instances, a through u, each constructed once from a
 * fixed integer when the class is first initialised, in declaration order. The class defines no
 * methods and no mutable fields, so reading any one field builds all twenty-one objects.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

public final class o {
    /**
     * a, b, e and h pass 6080, 6081, 6082 and 6083. These consecutive integers are spread over
     * four fields with other values between them, so contiguous numbers do not mean contiguous
     * fields here.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a a = new com.google.android.libraries.navigation.internal.ajt.a(6080);
    public static final com.google.android.libraries.navigation.internal.ajt.a b = new com.google.android.libraries.navigation.internal.ajt.a(6081);
    /**
     * c, d, f, g, i and l pass 73721, 73720, 73715, 73717, 73719 and 73716, all within 73715 to
     * 73721 but in no sorted order. m passes 74472, above that range.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a c = new com.google.android.libraries.navigation.internal.ajt.a(73721);
    public static final com.google.android.libraries.navigation.internal.ajt.a d = new com.google.android.libraries.navigation.internal.ajt.a(73720);
    public static final com.google.android.libraries.navigation.internal.ajt.a e = new com.google.android.libraries.navigation.internal.ajt.a(6082);
    public static final com.google.android.libraries.navigation.internal.ajt.a f = new com.google.android.libraries.navigation.internal.ajt.a(73715);
    public static final com.google.android.libraries.navigation.internal.ajt.a g = new com.google.android.libraries.navigation.internal.ajt.a(73717);
    public static final com.google.android.libraries.navigation.internal.ajt.a h = new com.google.android.libraries.navigation.internal.ajt.a(6083);
    public static final com.google.android.libraries.navigation.internal.ajt.a i = new com.google.android.libraries.navigation.internal.ajt.a(73719);
    /**
     * j and k pass 52648 and 52649, an adjacent pair.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a j = new com.google.android.libraries.navigation.internal.ajt.a(52648);
    public static final com.google.android.libraries.navigation.internal.ajt.a k = new com.google.android.libraries.navigation.internal.ajt.a(52649);
    public static final com.google.android.libraries.navigation.internal.ajt.a l = new com.google.android.libraries.navigation.internal.ajt.a(73716);
    public static final com.google.android.libraries.navigation.internal.ajt.a m = new com.google.android.libraries.navigation.internal.ajt.a(74472);
    /**
     * n, o and p pass 4956, 5388 and 5600, the smallest arguments in this class, in ascending
     * order.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a n = new com.google.android.libraries.navigation.internal.ajt.a(4956);
    public static final com.google.android.libraries.navigation.internal.ajt.a o = new com.google.android.libraries.navigation.internal.ajt.a(5388);
    public static final com.google.android.libraries.navigation.internal.ajt.a p = new com.google.android.libraries.navigation.internal.ajt.a(5600);
    /**
     * q and r pass 47337 and 47338 consecutively; s passes 71704.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a q = new com.google.android.libraries.navigation.internal.ajt.a(47337);
    public static final com.google.android.libraries.navigation.internal.ajt.a r = new com.google.android.libraries.navigation.internal.ajt.a(47338);
    public static final com.google.android.libraries.navigation.internal.ajt.a s = new com.google.android.libraries.navigation.internal.ajt.a(71704);
    /**
     * t passes 40599, one below the 40600 passed by j.o in class j. u, passing 13627, is the last
     * field constructed.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a t = new com.google.android.libraries.navigation.internal.ajt.a(40599);
    public static final com.google.android.libraries.navigation.internal.ajt.a u = new com.google.android.libraries.navigation.internal.ajt.a(13627);
}

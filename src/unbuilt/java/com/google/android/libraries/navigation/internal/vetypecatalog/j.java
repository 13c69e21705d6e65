/*
 * Holds twenty-six public static final fields, a through z, each an instance of ajt.a built once
 * from a fixed integer argument. The class declares no methods and keeps no other state. Reading
 * any field starts class initialisation, which runs the constructors in declaration order from a
 * to z. Because the fields are final, other code can read these references but never reassign
 * them.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

/**
 * Declared final with no explicit constructor, so Java supplies a public no-argument one. Such an
 * instance holds nothing of its own; only the static fields carry data.
 */
public final class j {
    /**
     * a to d pass 112057, 112056, 112054 and 112055. That is one run of four consecutive integers,
     * written highest, next highest, lowest, then the remaining one, so the fields do not follow
     * ascending argument order.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a a = new com.google.android.libraries.navigation.internal.ajt.a(112057);
    public static final com.google.android.libraries.navigation.internal.ajt.a b = new com.google.android.libraries.navigation.internal.ajt.a(112056);
    public static final com.google.android.libraries.navigation.internal.ajt.a c = new com.google.android.libraries.navigation.internal.ajt.a(112054);
    public static final com.google.android.libraries.navigation.internal.ajt.a d = new com.google.android.libraries.navigation.internal.ajt.a(112055);
    public static final com.google.android.libraries.navigation.internal.ajt.a e = new com.google.android.libraries.navigation.internal.ajt.a(36877);
    /**
     * f, x and y pass 252700, 252701 and 252699: three consecutive integers spread across the
     * class rather than declared together. To match a field to its number, read that field's own
     * line, not its neighbours'.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a f = new com.google.android.libraries.navigation.internal.ajt.a(252700);
    /**
     * g to m pass 154446 to 154452 in strict ascending order, one step per letter, unlike the
     * four-value runs elsewhere in this class.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a g = new com.google.android.libraries.navigation.internal.ajt.a(154446);
    public static final com.google.android.libraries.navigation.internal.ajt.a h = new com.google.android.libraries.navigation.internal.ajt.a(154447);
    public static final com.google.android.libraries.navigation.internal.ajt.a i = new com.google.android.libraries.navigation.internal.ajt.a(154448);
    public static final com.google.android.libraries.navigation.internal.ajt.a j = new com.google.android.libraries.navigation.internal.ajt.a(154449);
    public static final com.google.android.libraries.navigation.internal.ajt.a k = new com.google.android.libraries.navigation.internal.ajt.a(154450);
    public static final com.google.android.libraries.navigation.internal.ajt.a l = new com.google.android.libraries.navigation.internal.ajt.a(154451);
    public static final com.google.android.libraries.navigation.internal.ajt.a m = new com.google.android.libraries.navigation.internal.ajt.a(154452);
    public static final com.google.android.libraries.navigation.internal.ajt.a n = new com.google.android.libraries.navigation.internal.ajt.a(129305);
    /**
     * o passes 40600, one above the 40599 passed by t in class o. No argument value appears in
     * both classes.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a o = new com.google.android.libraries.navigation.internal.ajt.a(40600);
    public static final com.google.android.libraries.navigation.internal.ajt.a p = new com.google.android.libraries.navigation.internal.ajt.a(17317);
    public static final com.google.android.libraries.navigation.internal.ajt.a q = new com.google.android.libraries.navigation.internal.ajt.a(121285);
    public static final com.google.android.libraries.navigation.internal.ajt.a r = new com.google.android.libraries.navigation.internal.ajt.a(64153);
    /**
     * s to v pass 199508 to 199511 in ascending order; k.n passes 199869, close to but outside
     * this run.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a s = new com.google.android.libraries.navigation.internal.ajt.a(199508);
    public static final com.google.android.libraries.navigation.internal.ajt.a t = new com.google.android.libraries.navigation.internal.ajt.a(199509);
    public static final com.google.android.libraries.navigation.internal.ajt.a u = new com.google.android.libraries.navigation.internal.ajt.a(199510);
    public static final com.google.android.libraries.navigation.internal.ajt.a v = new com.google.android.libraries.navigation.internal.ajt.a(199511);
    public static final com.google.android.libraries.navigation.internal.ajt.a w = new com.google.android.libraries.navigation.internal.ajt.a(189369);
    public static final com.google.android.libraries.navigation.internal.ajt.a x = new com.google.android.libraries.navigation.internal.ajt.a(252701);
    public static final com.google.android.libraries.navigation.internal.ajt.a y = new com.google.android.libraries.navigation.internal.ajt.a(252699);
    /**
     * z, with 256744, is the last field constructed. No two fields in this class pass the same
     * argument, so each name maps to a distinct integer.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a z = new com.google.android.libraries.navigation.internal.ajt.a(256744);
}

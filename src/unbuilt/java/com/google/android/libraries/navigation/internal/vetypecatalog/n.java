/*
 * Holds eight public static final ajt.a instances, a through h, each built once from a fixed
 * integer at class initialisation. The class has no methods or other state.
 */
package com.google.android.libraries.navigation.internal.vetypecatalog;

public final class n {
    /**
     * a to d pass 112004, 112003, 112001, 112002, and e to h pass 112016, 112015, 112013, 112014.
     * These are two runs of four consecutive integers in the highest, next, lowest, remaining
     * order used across the sibling classes, and e to h come after a to d because their values are
     * larger.
     */
    public static final com.google.android.libraries.navigation.internal.ajt.a a = new com.google.android.libraries.navigation.internal.ajt.a(112004);
    public static final com.google.android.libraries.navigation.internal.ajt.a b = new com.google.android.libraries.navigation.internal.ajt.a(112003);
    public static final com.google.android.libraries.navigation.internal.ajt.a c = new com.google.android.libraries.navigation.internal.ajt.a(112001);
    public static final com.google.android.libraries.navigation.internal.ajt.a d = new com.google.android.libraries.navigation.internal.ajt.a(112002);
    public static final com.google.android.libraries.navigation.internal.ajt.a e = new com.google.android.libraries.navigation.internal.ajt.a(112016);
    public static final com.google.android.libraries.navigation.internal.ajt.a f = new com.google.android.libraries.navigation.internal.ajt.a(112015);
    public static final com.google.android.libraries.navigation.internal.ajt.a g = new com.google.android.libraries.navigation.internal.ajt.a(112013);
    public static final com.google.android.libraries.navigation.internal.ajt.a h = new com.google.android.libraries.navigation.internal.ajt.a(112014);
}

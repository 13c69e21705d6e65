/*
 * Holds fifteen references of type a, exposed as public final fields, without calling or checking
 * any of them. Each constructor parameter goes to the field of the same ordinal name, so callers
 * must pass them in the documented order, first to fifteenth.
 */
package com.google.android.libraries.navigation.internal.placedetails;

import com.google.android.libraries.navigation.internal.ald.a;

public final class IncidentProviders {
    public final a firstProvider;
    public final a secondProvider;
    public final a thirdProvider;
    public final a fourthProvider;
    public final a fifthProvider;
    public final a sixthProvider;
    public final a seventhProvider;
    public final a eighthProvider;
    public final a ninthProvider;
    public final a tenthProvider;
    public final a eleventhProvider;
    public final a twelfthProvider;
    public final a thirteenthProvider;
    public final a fourteenthProvider;
    public final a fifteenthProvider;

    /**
     * Stores each argument unchanged; null arguments are kept as null, because nothing here checks
     * them.
     */
    public IncidentProviders(
            a firstProvider,
            a secondProvider,
            a thirdProvider,
            a fourthProvider,
            a fifthProvider,
            a sixthProvider,
            a seventhProvider,
            a eighthProvider,
            a ninthProvider,
            a tenthProvider,
            a eleventhProvider,
            a twelfthProvider,
            a thirteenthProvider,
            a fourteenthProvider,
            a fifteenthProvider) {
        // Assignment order mirrors the parameter order, so swapping two parameters silently swaps
        // which provider each field returns.
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
        this.thirteenthProvider = thirteenthProvider;
        this.fourteenthProvider = fourteenthProvider;
        this.fifteenthProvider = fifteenthProvider;
    }
}

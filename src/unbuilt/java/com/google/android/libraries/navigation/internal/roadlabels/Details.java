/*
 * Carries the largest set of fields in this package, mostly booleans and ints plus one nested
 * Bounds, and bq dispatches per-type requests by code the same way Bounds does. Its dk object
 * array carries OptionVerifier in three places and DensityVerifier in one. The builder and the
 * cached bc both wrap DEFAULT_INSTANCE, which the static initializer sets first.
 */
package com.google.android.libraries.navigation.internal.roadlabels;

import com.google.android.libraries.navigation.internal.aiz.bc;
import com.google.android.libraries.navigation.internal.aiz.bi;
import com.google.android.libraries.navigation.internal.aiz.bo;
import com.google.android.libraries.navigation.internal.aiz.cz;
import com.google.android.libraries.navigation.internal.aiz.dg;
import com.google.android.libraries.navigation.internal.aiz.dk;

public final class Details extends bi implements cz {
    private static volatile dg PARSER;
    public static final Details DEFAULT_INSTANCE;
    public boolean optionA;
    public boolean optionB;
    /**
     * Null on a new Details until assigned; no Bounds is created here.
     */
    public Bounds optionC;
    public boolean optionD;
    public boolean optionE;
    public boolean optionF;
    public int optionG;
    public boolean optionH;
    /**
     * Defaults to 1, and optionL to -1; all other fields start at zero, false or null.
     */
    public int optionI = 1;
    public boolean optionJ;
    public boolean optionK;
    public int optionL = -1;
    public int optionM;
    public boolean optionN;
    public boolean optionO;
    public boolean optionP;
    public boolean optionQ;
    public boolean optionR;
    public boolean optionS;
    public boolean optionT;
    public boolean optionU;
    public int optionV;
    public int optionW;
    public boolean optionX;
    public boolean optionY;
    public boolean optionZ;
    public boolean optionUpperA;
    public boolean optionUpperB;
    public boolean optionUpperC;
    private int optionUpperE;
    private int optionUpperF;
    private int optionUpperG;
    private int optionUpperH;
    private int optionUpperI;
    private int optionUpperJ;
    private int optionUpperK;
    private boolean optionUpperL;

    static {
        Details details = new Details();
        DEFAULT_INSTANCE = details;
        bi.y(Details.class, details);
    }

    private Details() {
    }

    @Override
    public final Object bq(int i, Object obj) {
        // Codes are one-based: bq(3, x) gives op 2 and returns the dk; obj is never read.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op == 2) {
            // One verifier object is reused for three positions in the array below.
            bo enumVerifier = OptionVerifier.DEFAULT_INSTANCE;
            return new dk(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", enumVerifier, "", "", "", "", "", "", "", "", "", "", DensityVerifier.DEFAULT_INSTANCE, "", "", "", "", enumVerifier, "", "", "", enumVerifier, "", "", "", "", ""});
        }
        if (op == 3) {
            return new Details();
        }
        if (op != 4) {
            if (op == 5) {
                return DEFAULT_INSTANCE;
            }
            if (op != 6) {
                // Codes other than 1 and 3 through 7 end here with a NullPointerException.
                throw null;
            }
            // Checked once without the lock and again under it, so concurrent first calls store a
            // single bc.
            dg messageDefault = PARSER;
            if (messageDefault == null) {
                synchronized (Details.class) {
                    messageDefault = PARSER;
                    if (messageDefault == null) {
                        messageDefault = new bc(DEFAULT_INSTANCE);
                        PARSER = messageDefault;
                    }
                }
            }
            return messageDefault;
        }
        return new DetailsBuilder();
    }
}

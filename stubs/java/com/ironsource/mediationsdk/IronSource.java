// Stand-in for the ironSource mediation SDK, which no registry here serves. It only keeps the
// consent the app hands on.
package com.ironsource.mediationsdk;

public final class IronSource {
    private static Boolean consent;

    private IronSource() {
    }

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static Boolean getConsent() {
        return consent;
    }
}

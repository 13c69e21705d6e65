package unnamed;

/**
 * Prosta polisa reklam.
 */
public class AdPolicy {
    /** Domyślnie wszystko dozwolone. */
    public final boolean allowBanner;
    public final boolean allowInterstitial;


    /**
     * Every instance allows both ad kinds, and the final fields never change.
     */
    public AdPolicy() {
        this.allowBanner = true;
        this.allowInterstitial = true;
    }
}

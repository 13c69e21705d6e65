package unnamed;

/**
 * When the country list was last asked of the server; the updates screen asks again only a minute
 * later.
 */
public final class RefreshCache {
    public static long lastCountriesLoadTime;
}

/*
 * Plain mutable holder for two flags and four strings; selected starts false.
 */
package unnamed;

public final class ConfigHolder {
    public boolean enabled;
    public boolean selected = false;
    public String tag;
    public String title;
    public String subtitle;
    public String url;
}

/*
 * Holds one shared static instance reference and a mutable name field.
 */
package unnamed;

public final class ConfigHolder3 {
    public static ConfigHolder3 instance;
    public String name;
}

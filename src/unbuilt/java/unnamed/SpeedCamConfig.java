/*
 * A BaseConfig that adds one mutable field holding ConfigOptions.
 */
package unnamed;

public final class SpeedCamConfig extends BaseConfig {
    public ConfigOptions config;
}

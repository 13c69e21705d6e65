/*
 * Abstract source of a SelectedConfig, stored under an internal grpc attribute key.
 */
package unnamed;

public abstract class ConfigSelectorHolder {

    public static final AttributeKey KEY = new AttributeKey("internal:io.grpc.config-selector");

    public abstract SelectedConfig selectConfig();

}

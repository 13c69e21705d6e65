package unnamed;

/**
 * The remote "app_usage_restriction" value, as the splash screen parses it.
 */
public final class ImageHeaderUtil {
}

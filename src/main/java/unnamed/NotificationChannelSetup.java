package unnamed;

/**
 * The step a service takes before it makes its notification channel on API 26 and up; the
 * platform needs nothing more than the channel itself, so it does nothing.
 */
public final class NotificationChannelSetup {
    private NotificationChannelSetup() {
    }

    public static void prepare() {
    }
}

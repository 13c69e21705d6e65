package unnamed;

/**
 * The reasons a sign-in on the profile screen fails, by the code that handleAuthFailed gets.
 */
public final class SignInFailure {
    public static final int RESULT_NOT_OK = 4;
    public static final int NO_USER = 5;
    public static final int NO_TOKEN = 6;
    public static final int SERVER_REFUSED = 7;

    public static String name(int code) {
        switch (code) {
            case RESULT_NOT_OK:
                return "RESULT_NOT_OK";
            case NO_USER:
                return "NO_USER";
            case NO_TOKEN:
                return "NO_TOKEN";
            default:
                return "SERVER_REFUSED";
        }
    }
}

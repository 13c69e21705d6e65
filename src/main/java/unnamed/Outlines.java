package unnamed;

/**
 * String building shared by several callers.
 */
public final class Outlines {

    private Outlines() {
    }

    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}

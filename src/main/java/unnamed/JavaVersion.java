/*
 * Works out the running Java major version once, at class load, from the java.version system
 * property, and falls back to 6 when nothing numeric can be read.
 */
package unnamed;

public abstract class JavaVersion {
    public static final int JAVA_MAJOR_VERSION;

    static {
        int parseInt;
        String systemProperty = System.getProperty("java.version");
        try {
            // For example, "1.8.0_292" splits into 1, 8, 0 and 292, and the leading 1 is skipped
            // to give 8, while "11.0.2" gives 11.
            String[] split = systemProperty.split("[._]");
            parseInt = Integer.parseInt(split[0]);
            if (parseInt == 1 && split.length > 1) {
                parseInt = Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException unused) {
            parseInt = -1;
        }
        if (parseInt == -1) {
            // Fall back to the leading digits of the version string
            try {
                StringBuilder sb = new StringBuilder();
                for (int i2 = 0; i2 < systemProperty.length(); i2++) {
                    char charAt = systemProperty.charAt(i2);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    sb.append(charAt);
                }
                // A value such as "17-ea" fails the split parse but yields 17 here; text with no
                // leading digit makes this parse throw, leaving -1, which becomes 6 below.
                parseInt = Integer.parseInt(sb.toString());
            } catch (NumberFormatException unused2) {
            }
        }
        JAVA_MAJOR_VERSION = parseInt == -1 ? 6 : parseInt;
    }
}

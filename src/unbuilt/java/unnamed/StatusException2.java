/*
 * RuntimeException that carries a canonical status code, a logged code and a POSIX errno with its
 * message; the constructor is marked UsedByNative, and toString renders all three values.
 */
package unnamed;

import com.google.android.libraries.navigation.UsedByNative;
import com.google.android.libraries.navigation.internal.acb.al;
import com.google.android.libraries.navigation.internal.acb.ao;
import com.google.android.libraries.navigation.internal.aix.a;

public final class StatusException2 extends RuntimeException {

    public final a canonicalCode;

    public final int loggedCode;

    public final int posixErrno;

    @UsedByNative
    public StatusException2(String message, int canonicalCodeValue, int loggedCode, int posixErrno) {
        super(message);
        // Only the value converted from canonicalCodeValue is kept; the raw int is not stored.
        this.canonicalCode = (a) al.i(a.b(canonicalCodeValue)).c(a.UNKNOWN);
        this.loggedCode = loggedCode;
        this.posixErrno = posixErrno;
    }

    @Override
    public final String toString() {
        String name = StatusException2.class.getName();
        String message = ao.b(getMessage());
        String codeName = this.canonicalCode.name();
        int logged = this.loggedCode;
        int errno = this.posixErrno;
        // Initial capacity counts the literal labels: ": " is 2, " {canonicalCode=" is 16, ",
        // loggedCode=" and ", posixErrno=" are 13 each, and "}" is 1.
        StringBuilder sb = new StringBuilder(name.length() + 2 + 16 + message.length() + 13 + codeName.length() + 13 + String.valueOf(logged).length() + String.valueOf(errno).length() + 1);
        ServerPoiUtils.appendStringsVoid(name, ": ", message, sb, " {canonicalCode=");
        // The chain appends the code name and loggedCode with their labels; errno and the closing
        // brace are passed to the final call.
        return BillingLogger.appendWithSuffix(errno, "}", sb.append(codeName).append(", loggedCode=").append(logged).append(", posixErrno="));
    }
}

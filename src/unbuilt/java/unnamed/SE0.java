/*
 * Runs phone sign-in through PhoneActivity. e starts that activity for a result with code 107 and
 * the parameters taken from b, and d turns the matching result into a success or failure passed to
 * c.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.ui.auth.ui.phone.PhoneActivity;
import com.google.firebase.auth.FirebaseAuth;

public class SE0 extends W01 {
    public SE0(Application application) {
        super(application);
    }

    @Override
    public final void d(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored.
        if (requestCode == 107) {
            L20 response = L20.b(data);
            // A null response is reported as a failure wrapping eg1(0).
            if (response == null) {
                c(VQ0.a(new eg1(0)));
                return;
            }
            c(VQ0.c(response));
        }
    }

    @Override
    public final void e(FirebaseAuth auth, k00 activity, String countryIso) {
        CR flowHandler = activity.u();
        Bundle params = ((Md) b).a();
        // reads PhoneActivity's static state before it is started
        int ignored = PhoneActivity.C0;

        activity.startActivityForResult(
                k00.r(activity, PhoneActivity.class, flowHandler).putExtra("extra_params", params),
                107);
    }
}

/*
 * Checks collections held by a FirebaseAuth, chosen by the constructor. The one-argument form
 * checks collection d, and the two-argument form checks c and then b. Each check returns quietly
 * when its collection is empty. Otherwise it throws the exception that
 * StringHelper.unexpectedElement builds from the iterator.
 */
package unnamed;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Iterator;

public final class AuthCleanupTask implements Runnable {

    public AuthCleanupTask(FirebaseAuth firebaseAuth) {
        mode = 0;
        auth = firebaseAuth;
    }

    public AuthCleanupTask(FirebaseAuth firebaseAuth, AuthStateToken token) {
        mode = 1;
        auth = firebaseAuth;
    }

    public final int mode;
    public final FirebaseAuth auth;

    @Override
    public final void run() {
        FirebaseAuth firebaseAuth = auth;
        switch (mode) {
            default: {
                final Iterator it = firebaseAuth.c.iterator();
                if (it.hasNext()) {
                    // The first element found ends the run, so b is examined only when c is empty.
                    throw StringHelper.unexpectedElement(it);
                }

                final Iterator it2 = firebaseAuth.b.iterator();
                if (it2.hasNext()) {
                    throw StringHelper.unexpectedElement(it2);
                }
                return;
            }
            case 0: {
                final Iterator it3 = firebaseAuth.d.iterator();
                if (!it3.hasNext()) {
                    return;
                }
                throw StringHelper.unexpectedElement(it3);
            }
        }
    }
}

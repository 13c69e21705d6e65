package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * A Runnable whose kind picks what it does with its owner and subject. Kinds written so far:
 * 16, PromoActivationService's message (subject) shown as a toast on the main thread.
 */
public final class PostLocationAction implements Runnable {

    public final Object owner;
    public final Object subject;
    public final int kind;

    public PostLocationAction(Object owner, Object subject, int kind) {
        this.owner = owner;
        this.subject = subject;
        this.kind = kind;
    }

    public PostLocationAction(Object owner, int kind) {
        this(owner, null, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 16:
                Toast.makeText((Context) owner, (String) subject, Toast.LENGTH_LONG).show();
                break;
        }
    }
}

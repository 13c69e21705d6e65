/*
 * One class implements many callback interfaces, and the kind fixed at construction selects each
 * method's behaviour through a switch. Each method handles its own kinds and sends any other value
 * to its default branch. An instance is therefore meaningful only through the interface that
 * matches its kind, and the casts in other branches fail on the wrong input. The branches log
 * values, map values, supply Firebase components from a container, copy window insets into
 * padding, filter items and return fixed task results.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.talvofen.speedcam.HistoryActivity;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class MultiCallback implements Xt, Continuation, OnSuccessListener, SuccessContinuation, oz0, hW, qx, kH0 {
   public final int kind;

   public MultiCallback(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 25 logs a triggered event name. Every other kind logs the value as a Boolean rate-limit
    * flag, so a non-Boolean value fails the cast.
    */
   public void accept(Object value) {
      switch (this.kind) {
         case 25:
            v50.x("Event Triggered: " + (String)value);
            return;
         default:
            v50.y("App foreground rate limited ? : " + (Boolean)value);
      }
   }

   /**
    * Kind 22 maps a Dn through p. Kind 23 passes the source list to iD1.r with a null-source
    * message and wraps it in en. Any other kind maps a Bn through q.
    */
   public Object apply(Object value) {
      switch (this.kind) {
         case 22:
            return ((Dn)value).p();
         case 23:
            List sources = (List)value;
            iD1.r(sources, "source is null");
            return new en((List)sources);
         default:
            return ((Bn)value).q();
      }
   }

   /**
    * Component factory keyed by kind. Kind 0 returns the executor held by ExecutorsRegistrar.b,
    * and kind 1 returns Ae1.INSTANCE. Kinds 9 and 10 delegate to the installations and messaging
    * registrars. Kinds 14 to 18 and the default pick FirebaseSessionsRegistrar factories.
    */
   public Object d(OO container) {
      switch (this.kind) {
         case 0:
            return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
         case 1:
            Kc0 lazy = ExecutorsRegistrar.a;
            return Ae1.INSTANCE;
         case 9:
            return FirebaseInstallationsRegistrar.a(container);
         case 10:
            return FirebaseMessagingRegistrar.a(container);
         case 14:
            return FirebaseSessionsRegistrar.e(container);
         case 15:
            return FirebaseSessionsRegistrar.f(container);
         case 16:
            return FirebaseSessionsRegistrar.a(container);
         case 17:
            return FirebaseSessionsRegistrar.b(container);
         case 18:
            return FirebaseSessionsRegistrar.d(container);
         default:
            return FirebaseSessionsRegistrar.c(container);
      }
   }

   /**
    * Kind 20 copies the bottom of insets.a.g(2) into the bottom padding. Every other kind copies
    * the top of g(1) into the top padding. The other padding sides are kept, and the insets are
    * returned as received.
    */
   public Mk1 onApplyWindowInsets(View view, Mk1 insets) {
      switch (this.kind) {
         case 20:
            int historyBottom = HistoryActivity.C0;
            int bottomInset = insets.a.g(2).d;
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomInset);
            return insets;
         default:
            int historyTop = HistoryActivity.C0;
            int topInset = insets.a.g(1).b;
            view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), view.getPaddingBottom());
            return insets;
      }
   }

   public void onSuccess(Object value) {
      v50.y("Starting InAppMessaging runtime with Installation ID " + (String)value);
   }

   /**
    * Kind 28 negates a Boolean. Otherwise a Wf passes only when both a and b.a are non-empty, and
    * TextUtils treats null as empty.
    */
   public boolean test(Object value) {
      switch (this.kind) {
         case 28:
            boolean flag = (Boolean)value;
            return !flag;
         default:
            Wf item = (Wf)value;
            return !TextUtils.isEmpty(item.a) && !TextUtils.isEmpty(item.b.a);
      }
   }

   /**
    * Kind 2 maps any task to 403 and every other kind to -1, without reading the task.
    */
   public Object then(Task task) {
      switch (this.kind) {
         case 2:
            return 403;
         default:
            return -1;
      }
   }

   /**
    * Both branches only cast the result and return an already completed task with a null result.
    */
   public Task then(Object result) {
      switch (this.kind) {
         case 11:
            uv firstValue = (uv)result;
            return Tasks.forResult(null);
         default:
            xv secondValue = (xv)result;
            return Tasks.forResult(null);
      }
   }
}

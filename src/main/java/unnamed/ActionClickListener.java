package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.google.android.libraries.navigation.Navigator;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.fb.FcmActivity;

import java.lang.reflect.Field;

/**
 * One listener serves several screens. `kind` picks the branch and fixes how first, second and
 * third are cast, so each caller must pass objects of the types its branch expects. Kind 1 opens
 * the FCM message's link, any other kind the navigation audio menu; the sign-in kind of the
 * FirebaseUI copy is in ActionClickListener.java.moved.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 1:
                FcmActivity fcmActivity = (FcmActivity) first;
                ((Button) second).setVisibility(View.VISIBLE);
                // third must be a URI string. Request code 11 is how the activity recognises this
                // result.
                fcmActivity.startActivityForResult(new Intent("android.intent.action.VIEW", Uri.parse((String) third)), 11);
                return;
            default:
                NavigationHelper navigationHelper = (NavigationHelper) first;
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(navigationHelper.activity, R.style.NavigationPopupMenuThemeOverlay);
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
                popupMenu.getMenuInflater().inflate(R.menu.audio_menu, popupMenu.getMenu());
                // Reflection on "mPopup" is used only to force menu icons to show. Any failure is
                // logged and the menu still opens, just without icons.
                try {
                    Field declaredField = popupMenu.getClass().getDeclaredField("mPopup");
                    declaredField.setAccessible(true);
                    Object popupHelper = declaredField.get(popupMenu);
                    popupHelper.getClass().getDeclaredMethod("setForceShowIcon", Boolean.TYPE).invoke(popupHelper, Boolean.TRUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                popupMenu.setOnMenuItemClickListener(new AudioGuidanceMenuListener((View) second, navigationHelper, (Navigator) third));
                popupMenu.show();
                return;
        }
    }
}

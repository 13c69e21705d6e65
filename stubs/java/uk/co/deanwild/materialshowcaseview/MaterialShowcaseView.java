// Stand-in for MaterialShowcaseView (uk.co.deanwild), which no registry here serves: a mask over
// the activity's window in the mask colour with the content text and the dismiss text placed
// under the target view; a touch (when dismiss-on-touch is set) or the dismiss text removes it.
// The target's cut-out and the animations of the library are not drawn. Only what the app calls.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private IShowcaseListener listener;
    private boolean dismissOnTouch;

    MaterialShowcaseView(Context context) {
        super(context);
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (listener != null) {
                listener.onShowcaseDismissed(this);
            }
        }
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;
        private final TextView content;
        private final TextView dismiss;
        private View target;
        private long delayMs;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(48, 48, 48, 48);
            content = new TextView(activity);
            content.setTextColor(Color.WHITE);
            content.setTextSize(18);
            dismiss = new TextView(activity);
            dismiss.setTextSize(16);
            dismiss.setPadding(0, 24, 0, 0);
            dismiss.setOnClickListener(v -> view.hide());
            texts.addView(content);
            texts.addView(dismiss);
            view.addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            view.setOnClickListener(v -> {
                if (view.dismissOnTouch) {
                    view.hide();
                }
            });
        }

        public Builder setContentText(int textRes) {
            content.setText(textRes);
            return this;
        }

        public Builder setDismissText(int textRes) {
            dismiss.setText(textRes);
            return this;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setDelay(int delayMs) {
            this.delayMs = delayMs;
            return this;
        }

        public Builder setMaskColour(int colour) {
            view.setBackgroundColor(colour);
            return this;
        }

        public Builder setDismissTextColor(int colour) {
            dismiss.setTextColor(colour);
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.listener = listener;
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder renderOverNavigationBar() {
            return this;
        }

        public MaterialShowcaseView show() {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            Runnable attach = () -> {
                decor.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (target != null) {
                    int[] location = new int[2];
                    target.getLocationInWindow(location);
                    view.getChildAt(0).setTranslationY(location[1] + target.getHeight());
                }
                if (view.listener != null) {
                    view.listener.onShowcaseDisplayed(view);
                }
            };
            decor.postDelayed(attach, delayMs);
            return view;
        }
    }
}

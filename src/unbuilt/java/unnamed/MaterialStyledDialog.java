/*
 * Builds a themed Dialog from a DialogConfig. The constructor inflates a header layout, fills its
 * colour, icon, custom view and optional zoom animation from the config, then copies those
 * settings and the title, description and actions into a DialogParams. It wraps that DialogParams
 * in an AdListener and stores it on the config. show and dismiss pass straight to that stored
 * object, so it must exist before either is called. The setContentView overloads and findViewById
 * always throw, so content can only come from the config.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvofen.speedcam.R;

public final class MaterialStyledDialog extends Dialog
        implements DialogInterface.OnShowListener {

    /**
     * Config given to the constructor; its callbacks field is set at the end of the constructor
     * and read by show and dismiss.
     */
    public final DialogConfig builder;

    /**
     * Written only by setOnShowListener; while null, onShow does nothing.
     */
    public DialogInterface.OnShowListener onShowListener;

    public MaterialStyledDialog(DialogConfig config) {
        super(config.activity, R.style.MD_Dark);

        this.builder = config;
        final Activity context = config.activity;

        final DialogParams P = new DialogParams(context);
        P.layoutType = 1;
        P.negativeColor = config.isShowing;
        P.positiveColor = config.isShowing;

        final LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with a null root, so the layout's root is not attached to any parent here.
        final View v = inflater.inflate(R.layout.style_dialog_header_icon, null);
        final RelativeLayout headerColor = (RelativeLayout) v.findViewById(R.id.md_styled_header_color);
        final ImageView headerLoading = (ImageView) v.findViewById(R.id.md_styled_header);
        final ImageView mSymbol = (ImageView) v.findViewById(R.id.md_styled_header_pic);
        final TextView mTitle = (TextView) v.findViewById(R.id.md_styled_dialog_title);
        final TextView mMessage = (TextView) v.findViewById(R.id.md_styled_dialog_description);
        final FrameLayout mCustomFrame = (FrameLayout) v.findViewById(R.id.md_styled_dialog_custom_view);
        v.findViewById(R.id.md_styled_dialog_divider);
        // setBackgroundColor takes an ARGB colour int, so config.resourceId must hold a colour
        // value, not a resource id.
        headerColor.setBackgroundColor(config.resourceId);
        headerLoading.setScaleType(config.scaleType);
        // The frame's padding is cleared so the custom view reaches its edges; addView throws
        // IllegalStateException if targetView already has a parent.
        if (config.targetView != null) {
            mCustomFrame.addView(config.targetView);
            mCustomFrame.setPadding(0, 0, 0, 0);
        }
        // With no placeholder, the icon keeps whatever image the layout declares.
        if (config.placeholder != null) {
            mSymbol.setImageDrawable(config.placeholder);
        }

        // The header's own title and message views are always hidden; title and description are
        // passed through P instead.
        mTitle.setVisibility(View.GONE);
        mMessage.setVisibility(View.GONE);
        if (config.isLoading) {
            final Animation zoomIn = AnimationUtils.loadAnimation(context, R.anim.md_styled_zoom_in);
            final Animation zoomOut = AnimationUtils.loadAnimation(context, R.anim.md_styled_zoom_out);
            // The listener receives both the icon and the zoom-out animation.
            zoomIn.setAnimationListener(new ZoomAnimationListener(mSymbol, zoomOut));
            mSymbol.startAnimation(zoomIn);
        }

        // Detaches v from any parent before it is stored as P's custom view.
        if (v.getParent() != null && v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        P.customView = v;

        // A null or empty title, or description below, leaves the matching P field untouched.
        if (config.title != null && config.title.length() != 0) {
            P.title = config.title;
        }
        if (config.primaryAction != null) {
            P.primaryAction = config.primaryAction;
        }
        if (config.description != null && config.description.length() != 0) {
            P.description = config.description;
        }
        if (config.secondaryAction != null) {
            P.secondaryAction = config.secondaryAction;
        }
        P.cancelable = config.isDismissed;

        // Built last so the AdListener gets a fully filled P; building another dialog from the
        // same config replaces this value.
        config.callbacks = new AdListener(P);
    }

    /**
     * Only the callbacks object's dismiss runs; super.dismiss() is not called, and nothing happens
     * if builder or callbacks is null.
     */
    @Override
    public final void dismiss() {
        if (builder != null) {
            if (builder.callbacks != null) {
                builder.callbacks.dismiss();
            }
        }
    }

    /**
     * Throws for every id.
     */
    @Override
    public final View findViewById(final int id) {
        throw new NullPointerException();
    }

    @Override
    public final void onShow(DialogInterface d) {
        if (onShowListener != null) {
            onShowListener.onShow(d);
        }
    }

    /**
     * All three overloads throw; content comes from the custom view set up in the constructor.
     */
    @Override
    public final void setContentView(View view) {
        throw new IllegalAccessError("setContentView() is not supported in MaterialDialog. Specify a custom view in the Builder instead.");
    }

    @Override
    public final void setContentView(int layoutResID) {
        throw new IllegalAccessError("setContentView() is not supported in MaterialDialog. Specify a custom view in the Builder instead.");
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        throw new IllegalAccessError("setContentView() is not supported in MaterialDialog. Specify a custom view in the Builder instead.");
    }

    /**
     * Stores the listener only, without calling super, so the base Dialog's own listener is not
     * changed here.
     */
    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener listener) {
        this.onShowListener = listener;
    }

    /**
     * Delegates like dismiss: super.show() is not called, and nothing happens without callbacks.
     */
    @Override
    public final void show() {
        if (builder != null) {
            if (builder.callbacks != null) {
                builder.callbacks.show();
            }
        }
    }
}

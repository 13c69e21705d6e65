/*
 * Keeps a Toolbar's title, subtitle, icons, custom view and navigation description in step with a
 * bit mask of display options. The constructor reads either styled attributes (when z is true) or
 * the toolbar's current state, then setDisplayOptions applies only the bits that changed. Bit 1
 * prefers the logo, bit 2 shows a logo at all, bit 4 the navigation icon and description, bit 8
 * title and subtitle, bit 16 the custom view.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.talvofen.speedcam.R;

public final class ToolbarWidgetWrapper implements UC {
    public boolean menuPrepared;
    public d4 menuPresenter;
    public int navigationDescriptionResId;
    public Drawable navigationIcon;
    public Drawable defaultNavigationIcon;
    public Drawable logo;
    public Drawable icon;
    public View customView;
    public int displayOptions;
    public CharSequence navigationContentDescription;
    public CharSequence subtitle;
    public CharSequence title;
    public boolean titleSet;
    public final Toolbar toolbar;

    public Window.Callback windowCallback;

    public ToolbarWidgetWrapper(Toolbar toolbar, boolean z)  {
        super();
        this.navigationDescriptionResId = 0;
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.subtitle = toolbar.getSubtitle();
        this.titleSet = this.title != null;
        this.navigationIcon = toolbar.getNavigationIcon();
        L40 m0 = L40.z(toolbar.getContext(), null, HK0.a, R.attr.actionBarStyle);
        int options = 15;
        this.defaultNavigationIcon = m0.m(15);
        if (z) {
            TypedArray array = (TypedArray) m0.B0;
            CharSequence charSequence = array.getText(27);
            if (!TextUtils.isEmpty(charSequence)) {
                this.titleSet = true;
                this.title = charSequence;
                // displayOptions is still 0 here, so nothing is pushed yet; the later
                // setDisplayOptions call sees every set bit as changed and applies title, subtitle
                // and icons then.
                if ((this.displayOptions & 8) != 0) {
                    this.toolbar.setTitle(charSequence);
                    if (this.titleSet) {
                        ni1.m(this.toolbar.getRootView(), charSequence);
                    }
                }
            }
            charSequence = array.getText(25);
            if (!TextUtils.isEmpty(charSequence)) {
                this.setSubtitle(charSequence);
            }
            Drawable drawable;
            if ((drawable = m0.m(20)) != null) {
                this.logo = drawable;
                this.updateLogo();
            }
            if ((drawable = m0.m(17)) != null) {
                this.icon = drawable;
                this.updateLogo();
            }
            if (this.navigationIcon == null && (drawable = this.defaultNavigationIcon) != null) {
                this.navigationIcon = drawable;
                if ((this.displayOptions & 4) != 0) {
                    this.toolbar.setNavigationIcon(drawable);
                } else {
                    this.toolbar.setNavigationIcon(null);
                }
            }
            this.setDisplayOptions(array.getInt(10, 0));
            int n = array.getResourceId(9, 0);
            if (n != 0) {
                // If bit 16 is already set, the old view is removed and the new one added here,
                // and the following setDisplayOptions sees no change; otherwise setting bit 16
                // adds the view there, so it is added exactly once.
                View view = LayoutInflater.from(toolbar.getContext()).inflate(n, this.toolbar, false);
                View oldView = this.customView;
                if (oldView != null && (this.displayOptions & 16) != 0) {
                    this.toolbar.removeView(oldView);
                }
                this.customView = view;
                if (this.customView != null && (this.displayOptions & 16) != 0) {
                    this.toolbar.addView(this.customView);
                }
                this.setDisplayOptions(16 | this.displayOptions);
            }
            // A positive layout dimension at index 13 replaces the toolbar's height.
            if ((n = array.getLayoutDimension(13, 0)) > 0) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = n;
                toolbar.setLayoutParams(layoutParams);
            }
            n = array.getDimensionPixelOffset(7, -1);
            int n2 = array.getDimensionPixelOffset(3, -1);
            // Both offsets default to -1; if either is set, a negative one is clamped to 0, so
            // (-1, 8) is passed as (0, 8) after toolbar.d().
            if (n >= 0 || n2 >= 0) {
                int max = Math.max(n, 0);
                int max2 = Math.max(n2, 0);
                toolbar.d();
                toolbar.T0.a(max, max2);
            }
            // The resource id is stored on the toolbar and applied at once as a text appearance to
            // B0 if that view exists; index 26 does the same for M0 and C0.
            n = array.getResourceId(28, 0);
            if (n != 0) {
                Context context = toolbar.getContext();
                toolbar.L0 = n;
                AppCompatTextView textView = toolbar.B0;
                if (textView != null) {
                    textView.setTextAppearance(context, n);
                }
            }
            if ((n = array.getResourceId(26, 0)) != 0) {
                Context context = toolbar.getContext();
                toolbar.M0 = n;
                AppCompatTextView textView = toolbar.C0;
                if (textView != null) {
                    textView.setTextAppearance(context, n);
                }
            }
            if ((n = array.getResourceId(22, 0)) != 0) {
                this.toolbar.setPopupTheme(n);
            }
        } else {
            // Without styled attributes the toolbar's current navigation icon becomes the default,
            // and the mask is assigned directly, with no toolbar updates.
            if (this.toolbar.getNavigationIcon() != null) {
                this.defaultNavigationIcon = this.toolbar.getNavigationIcon();
            } else {
                // 15 is bits 1, 2, 4 and 8; with no navigation icon it becomes 11, dropping bit 4.
                options = 11;
            }
            this.displayOptions = options;
        }
        m0.D();
        // navigationDescriptionResId starts at 0, so this stores the up description id and applies
        // it only if the toolbar has no description of its own.
        if (R.string.abc_action_bar_up_description != this.navigationDescriptionResId) {
            this.navigationDescriptionResId = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(this.toolbar.getNavigationContentDescription())) {
                this.setNavigationContentDescriptionResource(this.navigationDescriptionResId);
            }
        }
        // The field then mirrors whatever description the toolbar ends up with, including one it
        // already had.
        this.navigationContentDescription = this.toolbar.getNavigationContentDescription();
        this.toolbar.setNavigationOnClickListener(new yP(this));
    }

    public final void setDisplayOptions(int n) {
        // XOR yields only the changed bits: going from 11 to 15 changes bit 4 alone, which
        // refreshes the navigation description and sets the stored or default icon.
        int n3 = this.displayOptions ^ n;
        this.displayOptions = n;
        if (n3 != 0) {
            if ((n3 & 4) != 0) {
                if ((n & 4) != 0) {
                    this.updateNavigationContentDescription();
                }
                if ((this.displayOptions & 4) != 0) {
                    Drawable drawable = this.navigationIcon;
                    Drawable navIcon = drawable != null ? drawable : this.defaultNavigationIcon;
                    this.toolbar.setNavigationIcon(navIcon);
                } else {
                    this.toolbar.setNavigationIcon(null);
                }
            }
            // 3 covers bits 1 and 2, the two that decide the logo.
            if ((n3 & 3) != 0) {
                this.updateLogo();
            }
            if ((n3 & 8) != 0) {
                if ((n & 8) != 0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                } else {
                    this.toolbar.setTitle(null);
                    this.toolbar.setSubtitle(null);
                }
            }
            // A null customView is left alone; otherwise it is added or removed to match bit 16.
            if ((n3 & 16) != 0 && this.customView != null) {
                Toolbar toolbar = this.toolbar;
                if ((n & 16) != 0) {
                    toolbar.addView(this.customView);
                } else {
                    toolbar.removeView(this.customView);
                }
            }
            return;
        }
    }

    public final void setNavigationContentDescriptionResource(int n) {
        // A resource id of 0 clears the description to null.
        CharSequence charSequence = n == 0 ? null : this.toolbar.getContext().getString(n);
        this.navigationContentDescription = charSequence;
        this.updateNavigationContentDescription();
    }

    public final void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        // Stored even while bit 8 is off, and shown by setDisplayOptions once it turns on.
        if ((this.displayOptions & 8) != 0) {
            this.toolbar.setSubtitle(subtitle);
        }
    }

    public final void updateNavigationContentDescription() {
        if ((this.displayOptions & 4) != 0) {
            // An empty or null description falls back to navigationDescriptionResId.
            if (TextUtils.isEmpty(this.navigationContentDescription)) {
                this.toolbar.setNavigationContentDescription(this.navigationDescriptionResId);
            } else {
                this.toolbar.setNavigationContentDescription(this.navigationContentDescription);
            }
        }
    }

    public final void updateLogo() {
        Drawable drawable = null;
        // Bit 2 off gives no drawable; with bit 2 on, bit 1 picks the logo, falling back to the
        // icon when the logo is null, and without bit 1 the icon is used.
        if ((this.displayOptions & 2) != 0) {
            drawable = (this.displayOptions & 1) != 0 ? ((drawable = this.logo) != null ? drawable : this.icon) : this.icon;
        }
        this.toolbar.setLogo(drawable);
    }
}

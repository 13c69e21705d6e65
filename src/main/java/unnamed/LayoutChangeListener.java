package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.talvofen.speedcam.AuthActivity;

/**
 * Fades the profile screen's title in as its app bar collapses.
 */
public final class LayoutChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public final AuthActivity activity;
    public final int kind;

    public LayoutChangeListener(AuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float collapsed = range == 0 ? 1F : Math.abs(verticalOffset) / (float) range;
        activity.toolbarView.setTitleTextColor(activity.withAlpha(collapsed));
    }
}

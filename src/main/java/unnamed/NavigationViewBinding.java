package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.speedcam.R;

/**
 * Binding for navigation_view, the in-app navigation screen that NavigationHelper drives.
 */
public final class NavigationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView navigationCard;

  @NonNull
  public final LinearLayout navigationControls;

  @NonNull
  public final ImageButton audioGuidanceButton;

  private NavigationViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView navigationCard,
      @NonNull LinearLayout navigationControls, @NonNull ImageButton audioGuidanceButton) {
    this.rootView = rootView;
    this.navigationCard = navigationCard;
    this.navigationControls = navigationControls;
    this.audioGuidanceButton = audioGuidanceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.navigation_card;
      CardView navigationCard = ViewBindings.findChildViewById(rootView, id);
      if (navigationCard == null) {
        break missingId;
      }

      id = R.id.navigation_controls;
      LinearLayout navigationControls = ViewBindings.findChildViewById(rootView, id);
      if (navigationControls == null) {
        break missingId;
      }

      id = R.id.audio_guidance_button;
      ImageButton audioGuidanceButton = ViewBindings.findChildViewById(rootView, id);
      if (audioGuidanceButton == null) {
        break missingId;
      }

      return new NavigationViewBinding((ConstraintLayout) rootView, navigationCard,
          navigationControls, audioGuidanceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

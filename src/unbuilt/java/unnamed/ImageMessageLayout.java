/*
 * Inflates the image-only message layout, keeps its root, content root, image view and collapse
 * button, and wires them to the given listeners. These fields are assigned only in bindLayout, so
 * the getters return null until it has run. The maximum image size comes from the LayoutConfig,
 * while image visibility and the click action come from the message model.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import com.google.firebase.inappmessaging.display.internal.layout.FiamFrameLayout;
import com.google.firebase.inappmessaging.model.MessageType;
import com.talvofen.speedcam.R;

import java.util.HashMap;

/** Fiam layout for image-only messages. */
public final class ImageMessageLayout extends MessageLayout {

  public FiamFrameLayout root;
  public ViewGroup contentRoot;
  public ImageView imageView;
  public Button collapseButton;

  public ImageMessageLayout(
      LayoutConfig renderer, LayoutInflater inflater, MessageModel card) {
    super(renderer, inflater, card);
  }

  @Override
  public final ImageView getImageView() {
    return imageView;
  }

  @Override
  public final ViewGroup getRoot() {
    return root;
  }

  @Override
  public final View getContentRoot() {
    return contentRoot;
  }

  /**
   * bindLayout must run before the getters return anything useful, and each call inflates a fresh
   * view and replaces all four fields.
   */
  @Override
  public final ViewTreeObserver.OnGlobalLayoutListener bindLayout(
      HashMap actionListeners, final ActionListener dismissListener) {
    LayoutInflater inflaterServiceInflater = (LayoutInflater) inflater;

    // With a null parent the inflated view is attached to no view group here.
    final View view = inflaterServiceInflater.inflate(R.layout.image, null);

    root = view.findViewById(R.id.image_root);
    contentRoot = view.findViewById(R.id.image_content_root);
    imageView = view.findViewById(R.id.image_view);
    collapseButton = view.findViewById(R.id.collapse_button);

    LayoutConfig r = (LayoutConfig) config;

    imageView.setMaxHeight(r.getMaxHeight());
    imageView.setMaxWidth(r.getMaxWidth());

    MessageModel card = (MessageModel) message;

    // For any other message type the image keeps its inflated visibility and gets no click
    // listener.
    if (card.type.equals(MessageType.IMAGE_ONLY)) {
      ImageMessage cardModel = (ImageMessage) card;
      // The image is hidden when imageUrl is null or its value is empty; for example, a value of
      // "" gives GONE.
      imageView.setVisibility(
          cardModel.imageUrl == null || TextUtils.isEmpty(cardModel.imageUrl.value)
              ? View.GONE
              : View.VISIBLE);
      // When actionListeners has no entry for actionKey, get returns null and null is passed as
      // the listener.
      imageView.setOnClickListener((View.OnClickListener) actionListeners.get(cardModel.actionKey));
    }

    root.setDismissListener(dismissListener);
    // One dismiss listener serves both the root's dismiss handling and the collapse button click.
    collapseButton.setOnClickListener(dismissListener);

    // Returns null, so the caller gets no global layout listener to register.
    return null;
  }
}

/*
 * Static one-line wrappers that route calls to newer platform classes (content info builders,
 * render nodes, window rounded corners and view translation) through one class; callers pass the
 * platform objects in and get the platform results back unchanged.
 */
package unnamed;

import android.content.ClipData;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

/** Static wrappers around newer platform APIs. */
public abstract class ApiHelper {

  /** Does nothing. */
  public static void doNothing() {
    // Do nothing.
  }

  /**
   * Returns a new builder holding the clip and source; the three setters below fill in flags, link
   * URI and extras on that same builder before the caller builds it.
   */
  public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
    return new ContentInfo.Builder(clip, source);
  }

  public static void clearRenderEffect(RenderNode renderNode) {
    // Passing null removes whatever render effect the node had.
    renderNode.setRenderEffect(null);
  }

  public static void setContentFlags(ContentInfo.Builder builder, int flags) {
    builder.setFlags(flags);
  }

  public static void setContentLinkUri(ContentInfo.Builder builder, Uri linkUri) {
    builder.setLinkUri(linkUri);
  }

  public static void setContentExtras(ContentInfo.Builder builder, Bundle extras) {
    builder.setExtras(extras);
  }

  public static RoundedCorner getTopLeftRoundedCorner(WindowInsets insets) {
    // The platform returns null when the display has no rounded corner at that position, so
    // callers must handle null.
    return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
  }

  public static RoundedCorner getTopRightRoundedCorner(WindowInsets insets) {
    return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
  }

  public static ViewTranslationRequest.Builder createViewTranslationRequestBuilder(
      AutofillId autofillId, long idInViewLayout) {
    return new ViewTranslationRequest.Builder(autofillId, idInViewLayout);
  }

  public static void setTranslationValue(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
    // The value goes under the text ID key, the same key getTranslatedText reads from the
    // response.
    builder.setValue(ViewTranslationRequest.ID_TEXT, value);
  }

  public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
    return response.getValue(ViewTranslationRequest.ID_TEXT);
  }
}

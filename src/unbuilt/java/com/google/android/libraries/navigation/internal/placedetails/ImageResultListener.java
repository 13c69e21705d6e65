/*
 * Receives image-load results for an IncidentCard. While the card's feature flag is enabled, it
 * hands each result to the card's executor as an ImageApplyTask.
 */
package com.google.android.libraries.navigation.internal.placedetails;

import com.google.android.libraries.navigation.internal.image.ImageResult;
import com.google.android.libraries.navigation.internal.image.ImageResultCallback;

import java.util.concurrent.Executor;

final class ImageResultListener implements ImageResultCallback {
   final IncidentCard presenter;

   public ImageResultListener(IncidentCard presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onResult(ImageResult result) {
      IncidentCard card = this.presenter;
      // When the flag is off, the result is dropped and the icon stays as it was.
      if (!card.featureFlags.isEnabled()) {
      } else {
         Executor executor = card.executor;
         // The icon is not set on the callback's thread; the update is posted to the card's
         // executor.
         executor.execute(new ImageApplyTask(this, result));
      }
   }
}

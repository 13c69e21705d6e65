/*
 * Runs on the card's executor. It turns a fetched image into the card's icon and then tells the
 * card's reporter that the card changed.
 */
package com.google.android.libraries.navigation.internal.placedetails;

import com.google.android.libraries.navigation.internal.icons.IconFactory;
import com.google.android.libraries.navigation.internal.image.ImageResult;

final class ImageApplyTask implements Runnable {
   private final ImageResult result;
   private final ImageResultListener owner;

   public ImageApplyTask(ImageResultListener owner, ImageResult result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public final void run() {
      IncidentCard card = this.owner.presenter;
      card.icon = IconFactory.fromImageResult(this.result);
      // The notification comes after the icon is assigned, so anything reacting to it reads the
      // new icon.
      card.reporter.notifyChanged(card);
   }
}

/*
 * Reacts to a reply that arrives while the card is loading. A failure clears the driving, walking
 * and cycling request flags and the pending flag. A success marks the card expanded. Both outcomes
 * notify the card's reporter. Replies are ignored when the feature flag is off or the card is no
 * longer loading.
 */
package com.google.android.libraries.navigation.internal.placedetails;

import android.text.TextUtils;

import com.google.android.libraries.navigation.internal.request.BaseConnection;
import com.google.android.libraries.navigation.internal.rpc.IncidentCallback;
import com.google.android.libraries.navigation.internal.request.RequestFailure;
import com.google.android.libraries.navigation.internal.sharedresources.Strings;

final class PlaceDetailsStateListener implements IncidentCallback {
   final IncidentCard presenter;

   public PlaceDetailsStateListener(IncidentCard presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onFailure(BaseConnection request, RequestFailure response) {
      IncidentCard card = this.presenter;
      boolean enabled = card.featureFlags.isEnabled();
      // Checking isLoading keeps a late reply from changing a card that has already left the
      // loading state.
      if (enabled && card.isLoading()) {
         card.drivingRequested = false;
         card.walkingRequested = false;
         card.cyclingRequested = false;
         card.requestPending = false;
         card.reporter.notifyChanged(card);
         String message = card.context.getString(Strings.errorMessage);
         if (message != null) {
            TextUtils.isEmpty(message);
         }
      }
   }

   @Override
   public final void onSuccess(BaseConnection request, Object result) {
      IncidentCard card = this.presenter;
      boolean enabled = card.featureFlags.isEnabled();
      if (enabled && card.isLoading()) {
         CharSequence subtitle = card.subtitle;
         if (subtitle != null) {
            TextUtils.isEmpty(subtitle);
         }

         // The expanded flag is set before the notification, so observers see the card already
         // expanded.
         card.expanded = true;
         card.reporter.notifyChanged(card);
      }
   }
}

/*
 * Handles the reply to a place details request for an IncidentCard. Success and failure both go
 * through applyResult. That method sets the card's place, title, subtitle, summary or icon,
 * records the load state, and then notifies the card's reporter. Nothing changes while the card's
 * feature flag is off.
 */
package com.google.android.libraries.navigation.internal.placedetails;

import com.google.android.libraries.navigation.internal.drawable.AndroidResource;
import com.google.android.libraries.navigation.internal.model.ChannelSymbol;
import com.google.android.libraries.navigation.internal.model.PlaceResult;
import com.google.android.libraries.navigation.internal.placecard.LoadState;
import com.google.android.libraries.navigation.internal.placeresources.PlaceCardStrings;
import com.google.android.libraries.navigation.internal.places.PlaceConverter;
import com.google.android.libraries.navigation.internal.request.BaseConnection;
import com.google.android.libraries.navigation.internal.rpc.IncidentCallback;
import com.google.android.libraries.navigation.internal.request.RequestError;
import com.google.android.libraries.navigation.internal.request.RequestFailure;
import com.google.android.libraries.navigation.internal.sharedresources.Drawables;

final class PlaceDetailsLoadListener implements IncidentCallback {
   final IncidentCard presenter;

   public PlaceDetailsLoadListener(IncidentCard presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onFailure(BaseConnection request, RequestFailure response) {
      // A failure passes a null response together with the error, which always leads to the error
      // branch.
      this.applyResult((ChannelSymbol)null, response.error);
   }

   @Override
   public final void onSuccess(BaseConnection request, Object response) {
      // The response is cast to ChannelSymbol; any other type throws ClassCastException here.
      this.applyResult((ChannelSymbol)response, (RequestError)null);
   }

   private final void applyResult(ChannelSymbol response, RequestError error) {
      IncidentCard card = this.presenter;
      if (!card.featureFlags.isEnabled()) {
      } else {
         // The error branch runs whenever the response is null or an error is present.
         if (response != null && error == null) {
            // An empty result list still counts as LOADED, but only the summary changes and the
            // place is left untouched.
            if (response.results.isEmpty()) {
               card.summary = card.context.getString(PlaceCardStrings.emptyResultSummary);
               card.loadState = LoadState.LOADED;
            } else {
               // Only the first result is used; any further results are ignored.
               PlaceResult placeData = (PlaceResult)response.results.get(0);
               card.setPlace(PlaceConverter.toPlace(placeData));
               String detailsName = placeData.name;
               // Title and subtitle are replaced only when both name and address are non-empty.
               // For example, name "Cafe" with an empty address keeps the previous title and
               // subtitle.
               if (!detailsName.isEmpty()) {
                  String detailsAddress = placeData.address;
                  if (!detailsAddress.isEmpty()) {
                     card.title = detailsName;
                     card.subtitle = detailsAddress;
                  }
               }

               card.loadState = LoadState.LOADED;
            }
         } else {
            card.summary = card.context.getString(PlaceCardStrings.errorSummary);
            card.icon = AndroidResource.getDrawableResource(Drawables.errorIcon);
            card.loadState = LoadState.ERROR;
         }

         // A single notification covers all three outcomes, and it is sent after the state has
         // been set.
         card.reporter.notifyChanged(card);
      }
   }
}

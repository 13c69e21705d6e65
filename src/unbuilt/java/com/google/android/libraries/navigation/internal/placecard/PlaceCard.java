package com.google.android.libraries.navigation.internal.placecard;

import android.view.View;

import com.google.android.libraries.navigation.internal.card.CardModel;
import com.google.android.libraries.navigation.internal.drawable.ContextDrawable;
import com.google.android.libraries.navigation.internal.viewmodel.ViewModel2;

import kotlin.jvm.JvmName;

/**
 * The boolean is* accessors sit beside getLoadState; keep isLoading and isError in step with the
 * LoadState returned here.
 */
public interface PlaceCard extends ViewModel2 {
   LoadState getLoadState();

   @JvmName
   boolean isLoading();

   @JvmName
   boolean isError();

   @JvmName
   boolean isExpandable();

   @JvmName
   boolean isVisibleOnMap();

   CharSequence getAddress();

   String getAddressLine();

   CharSequence getCountLabel();

   String getCategory();

   String getRatingText();

   CharSequence getRatingLabel();

   CharSequence getWebsite();

   String getPriceLabel();

   CharSequence getHours();

   @JvmName
   boolean isPromoted();

   CharSequence getPhone();

   CharSequence getDescription();

   @JvmName
   boolean isOpenNow();

   ContextDrawable getEntryPoint();

   ContextDrawable getExitPoint();

   @JvmName
   boolean isBookmarked();

   @JvmName
   boolean isFavorite();

   @JvmName
   boolean isReviewed();

   @JvmName
   boolean isClickable();

   @JvmName
   boolean isSelected();

   CardModel getBanner();

   CardModel getThumbnail();

   CardModel getIcon();

   String getTitle();

   String getSubtitle();

   boolean isEnabled();

   View.AccessibilityDelegate getAccessibilityDelegate();

   /**
    * Each control has its own ActionResult getter, so close, directions, click and the primary to
    * overflow actions can be wired separately.
    */
   ViewModel2.ActionResult getCloseAction();

   ViewModel2.ActionResult getDirectionsAction();

   ViewModel2.ActionResult getClickAction();

   ViewModel2.ActionResult getPrimaryAction();

   ViewModel2.ActionResult getSecondaryAction();

   ViewModel2.ActionResult getTertiaryAction();

   ViewModel2.ActionResult getOverflowAction();

   CardModel getPhoto();

   ContextDrawable getSummary();

   CardModel getImage();

   ContextDrawable getLocation();
}

/*
 * Declares the read-only surface that a place card view model exposes on top of ViewModel2: a load
 * state with matching loading and error flags, text fields, drawables and card models for images,
 * boolean display flags, an accessibility delegate and one ActionResult for each control.
 * Implementations supply every value, and the interface itself holds no state.
 */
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

   /**
    * The JVM name given here matches the Java method name, so Kotlin and Java callers both see
    * isLoading. The same holds for each annotated boolean below.
    */
   @JvmName(name = "isLoading")
   boolean isLoading();

   @JvmName(name = "isError")
   boolean isError();

   @JvmName(name = "isExpandable")
   boolean isExpandable();

   @JvmName(name = "isVisibleOnMap")
   boolean isVisibleOnMap();

   /**
    * Getters typed CharSequence may carry styled spans, while the String getters such as
    * getAddressLine return plain text only.
    */
   CharSequence getAddress();

   String getAddressLine();

   CharSequence getCountLabel();

   String getCategory();

   String getRatingText();

   CharSequence getRatingLabel();

   CharSequence getWebsite();

   String getPriceLabel();

   CharSequence getHours();

   @JvmName(name = "isPromoted")
   boolean isPromoted();

   CharSequence getPhone();

   CharSequence getDescription();

   @JvmName(name = "isOpenNow")
   boolean isOpenNow();

   ContextDrawable getEntryPoint();

   ContextDrawable getExitPoint();

   @JvmName(name = "isBookmarked")
   boolean isBookmarked();

   @JvmName(name = "isFavorite")
   boolean isFavorite();

   @JvmName(name = "isReviewed")
   boolean isReviewed();

   @JvmName(name = "isClickable")
   boolean isClickable();

   @JvmName(name = "isSelected")
   boolean isSelected();

   CardModel getBanner();

   CardModel getThumbnail();

   CardModel getIcon();

   String getTitle();

   String getSubtitle();

   boolean isEnabled();

   /**
    * The delegate lets the implementation shape how accessibility services see and act on the
    * card's view.
    */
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

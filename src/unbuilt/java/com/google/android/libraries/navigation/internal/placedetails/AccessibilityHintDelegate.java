/*
 * Gives a view's click action a custom spoken label, which accessibility services read in place of
 * the default click hint.
 */
package com.google.android.libraries.navigation.internal.placedetails;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.libraries.navigation.internal.placeresources.PlaceCardStrings;

final class AccessibilityHintDelegate extends View.AccessibilityDelegate {
   public AccessibilityHintDelegate(IncidentCard presenter) {
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
      // The default node info is filled in first, and the labelled action is then added on top of
      // it.
      super.onInitializeAccessibilityNodeInfo(host, info);
      CharSequence actionText = host.getResources().getText(PlaceCardStrings.clickActionLabel);
      // 16 is the click action; gives it a custom spoken label.
      info.addAction(new AccessibilityNodeInfo.AccessibilityAction(16, actionText));
   }
}

/*
 * The three load phases a place card moves through.
 */
package com.google.android.libraries.navigation.internal.placecard;

import kotlin.enums.EnumEntriesKt;

public enum LoadState {
   LOADING,
   LOADED,
   ERROR;

   static {
      EnumEntriesKt.enumEntries(values());
   }
}

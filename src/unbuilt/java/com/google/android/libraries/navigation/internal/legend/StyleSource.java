/*
 * Implementations take a StyleProvider through setResources and return a StyleSession for each
 * StyleRequest.
 */
package com.google.android.libraries.navigation.internal.legend;

import com.google.android.libraries.navigation.internal.style.StyleProvider;

/**
 * Source of route style sessions.
 */
public interface StyleSource {
  void setResources(StyleProvider imageProvider);

  StyleSession createStyle(StyleRequest styleKey);
}

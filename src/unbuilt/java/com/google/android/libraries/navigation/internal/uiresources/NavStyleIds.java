package com.google.android.libraries.navigation.internal.uiresources;

import com.google.android.libraries.navigation.R;

/**
 * Provides standard IDs for R.style resources.
 */
public final class NavStyleIds {

  /** Text appearance for numbers on the speedometer. */
  public static final int navSpeedometerTextAppearance = R.style.NavSpeedometerTextAppearance;

  /** Text appearance for bolded fields in navigation. */
  public static final int navBoldTextAppearance = R.style.NavBoldTextAppearance;

  /** Text appearance for headings inside navigation. */
  public static final int navQuTitleTextAppearance = R.style.NavQuTitleTextAppearance;

  /** Text appearance for headings inside navigation that are one level down. */
  public static final int navQuTitle2TextAppearance = R.style.NavQuTitle2TextAppearance;

  /** Text appearance for subtext inside navigation. */
  public static final int navQuSubheadTextAppearance = R.style.NavQuSubheadTextAppearance;

  /** Text appearance for subtext inside navigation that are one level down. */
  public static final int navQuSubhead2TextAppearance = R.style.NavQuSubhead2TextAppearance;

  /** Text appearance for body text inside navigation. */
  public static final int navQuBody1TextAppearance = R.style.NavQuBody1TextAppearance;
}

/*
 * Builds a two-layer TransitionDrawable each time a(Context) is called. The first layer comes from
 * v.b.d, given the two oj.w values passed to the constructor and the shared sizes aa.h and aa.g.
 * The second layer is a new ob.f. Nothing is cached, so each call returns new drawables.
 */
package com.google.android.libraries.navigation.internal.wq;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.google.android.libraries.navigation.internal.v.b;

/** Cross-fading background drawable. */
final class aa$a extends com.google.android.libraries.navigation.internal.oj.ag {
  private final com.google.android.libraries.navigation.internal.oj.w a;
  private final com.google.android.libraries.navigation.internal.oj.w b_3;

  public aa$a(
      com.google.android.libraries.navigation.internal.oj.w first,
      com.google.android.libraries.navigation.internal.oj.w second) {
    // A static helper is needed because no statement may run before super(...) in a constructor.
    // The array passed through it is always empty.
    super(checkedArgs(new Object[0]));
    this.a = first;
    this.b_3 = second;
  }

  /** Runs the argument check before the arguments reach the super constructor. */
  private static Object[] checkedArgs(Object[] args) {
    com.google.android.libraries.navigation.internal.nz.ag.a(args);
    return args;
  }

  @Override
  public final Drawable a(Context context) {
    // aa.h and aa.g are the static size values that aa also owns, so changing them there changes
    // this drawable as well.
    Drawable foreground = b.d(a, b_3, aa.h, aa.g).a(context);
    Drawable background = new com.google.android.libraries.navigation.internal.ob.f();
    Drawable[] layers = {foreground, background};

    // Layer 0 is shown first. With cross-fade on, layer 0 fades out while layer 1 fades in when a
    // transition runs, rather than layer 1 simply being drawn over it.
    TransitionDrawable d = new TransitionDrawable(layers);
    d.setCrossFadeEnabled(true);
    return d;
  }
}

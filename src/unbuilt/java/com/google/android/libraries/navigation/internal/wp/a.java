/*
 * Abstract value with four accessors that also implements ig.a; subclass b stores the data and
 * requires only a() to be non-null.
 */
package com.google.android.libraries.navigation.internal.wp;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.navigation.internal.ow.x;

public abstract class a implements com.google.android.libraries.navigation.internal.ig.a {
  public abstract x a();
  public abstract com.google.android.libraries.navigation.internal.wr.b b();
  public abstract Drawable c();
  public abstract String e();
}

/*
 * Abstract read side of a value with eight properties; subclass a stores them and defines equality
 * and hashing over all eight.
 */
package com.google.android.libraries.navigation.internal.wo;

import com.google.android.libraries.navigation.internal.roadlabels.po;

public abstract class b {
  public abstract com.google.android.libraries.navigation.internal.ws.c a();
  public abstract String b();
  public abstract String c();
  public abstract String d();
  public abstract com.google.android.libraries.navigation.internal.wr.b e();
  public abstract po f();
  public abstract boolean g();
  public abstract int h();
}

/*
 * Abstract holder of one boolean property that also implements ig.a.
 */
package com.google.android.libraries.navigation.internal.wp;

public abstract class d implements com.google.android.libraries.navigation.internal.ig.a {

  public abstract boolean a();
}

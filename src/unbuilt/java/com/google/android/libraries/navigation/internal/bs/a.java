/*
 * Extends cp and exposes, through a(), a list of wk.a elements.
 */
package com.google.android.libraries.navigation.internal.bs;

import com.google.android.libraries.navigation.internal.viewmodel.cp;

import java.util.List;

public interface a extends cp {
    List<? extends com.google.android.libraries.navigation.internal.wk.a> a();
}

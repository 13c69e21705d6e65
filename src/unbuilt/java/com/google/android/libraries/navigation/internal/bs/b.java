/*
 * Extends cp; c implements a(), b(), c() as drawable, summary, non-empty check.
 */
package com.google.android.libraries.navigation.internal.bs;

import com.google.android.libraries.navigation.internal.viewmodel.cp;
import com.google.android.libraries.navigation.internal.drawable.ag;

public interface b extends cp {
    ag a();

    String b();

    boolean c();
}

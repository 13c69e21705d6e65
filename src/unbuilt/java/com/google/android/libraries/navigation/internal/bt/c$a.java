/*
 * Abstract factory building a c from one notice plus its notice collection.
 */
package com.google.android.libraries.navigation.internal.bt;

import com.google.android.libraries.navigation.internal.acd.es;
import com.google.android.libraries.navigation.internal.aid.er;

public abstract class c$a {
    public abstract c a(er notice, es notices);
}

/*
 * Loads a drawable by resource id through DrawableLoader on each createDrawable call. checkNotNull
 * turns a null result into IllegalStateException.
 */
package com.google.android.libraries.navigation.internal.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import unnamed.DrawableLoader

class ResourceDrawable(args: Array<Any?>, @JvmField internal val resource: AndroidResource) : ContextDrawable(*args) {
    override fun createDrawable(context: Context): Drawable {
        return checkNotNull(DrawableLoader.loadDrawable(context, resource.resourceId))
    }
}

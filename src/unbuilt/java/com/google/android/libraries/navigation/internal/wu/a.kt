/*
 * Adapts a prompt button's parts to the wv.a interface. c() rebuilds the content description from
 * the stored context on every call. d() handles a click by running the listener, then asking the
 * binder to rebind this object.
 */
package com.google.android.libraries.navigation.internal.wu

import android.content.Context
import com.google.android.libraries.navigation.internal.le.aa
import com.google.android.libraries.navigation.internal.viewmodel.ao
import com.google.android.libraries.navigation.internal.viewmodel.cp

/**
 * Implementation of [com.google.android.libraries.navigation.internal.wv.a] for prompt buttons.
 */
class a(
  private val context: Context,
  private val curvularBinder: ao,
  private val viewModel: aa?,
  private val contentDescription: Function1<Context, String>,
  private val onClickListener: com.google.android.libraries.navigation.internal.wv.a.a,
  private val buttonModel: com.google.android.libraries.navigation.internal.dm.a?,
) : com.google.android.libraries.navigation.internal.wv.a {

  override fun c(): String = contentDescription(context)

  override fun d(): cp.a {
    onClickListener.a()
    // Rebinding runs after the listener, so the view is refreshed only once the listener has
    // returned.
    curvularBinder.a(this)
    return cp.a.a
  }

  override fun a(): com.google.android.libraries.navigation.internal.dm.a? = buttonModel

  override fun b(): aa? = viewModel
}

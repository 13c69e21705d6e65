package com.google.android.libraries.navigation.internal.wu

import android.content.Context

/** Content description function for a prompt timeout button. */
internal class c(
  private val viewModel: com.google.android.libraries.navigation.internal.wd.d.d
) : Function1<Context, String> {
  /**
   * The text is resolved against the passed context on each call and is never cached.
   */
  override fun invoke(context: Context): String {
    return viewModel.e().b(context).toString()
  }
}

package com.google.android.libraries.navigation.internal.wu

import android.content.Context

/** Content description function for a prompt button. */
internal class d(
  private val viewModel: com.google.android.libraries.navigation.internal.wd.d.b
) : Function1<Context, String> {
  /**
   * The text is resolved against the passed context on each call, never cached.
   */
  override fun invoke(context: Context): String {
    return viewModel.e().b(context).toString()
  }
}

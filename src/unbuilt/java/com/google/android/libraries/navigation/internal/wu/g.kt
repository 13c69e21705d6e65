package com.google.android.libraries.navigation.internal.wu

import android.content.Context
import com.google.android.libraries.navigation.internal.le.aa

/**
 * Factory for creating prompt button instances.
 */
interface g {
  /**
   * Creates an [com.google.android.libraries.navigation.internal.wv.a] for prompt buttons.
   *
   * @param promptButtonViewModel The ViewModel for the button.
   * @return An instance of [com.google.android.libraries.navigation.internal.wv.a].
   */
  fun b(promptButtonViewModel: com.google.android.libraries.navigation.internal.wd.d.b): a =
      a(
          viewModel = promptButtonViewModel.j(),
          contentDescription = com.google.android.libraries.navigation.internal.wu.d(promptButtonViewModel),
          onClickListener = e(promptButtonViewModel),
          buttonModel = null,
      )

  /**
   * Creates an [com.google.android.libraries.navigation.internal.wv.a] for prompt timeout buttons.
   *
   * @param promptTimeoutButtonViewModel The ViewModel for the button.
   * @param onClickListener The custom onClickListener for the button.
   * @return An instance of [com.google.android.libraries.navigation.internal.wv.a].
   */
  fun c(
      promptTimeoutButtonViewModel: com.google.android.libraries.navigation.internal.wd.d.d,
      onClickListener: com.google.android.libraries.navigation.internal.wv.a.a,
  ): a =
      a(
          viewModel = promptTimeoutButtonViewModel.j(),
          contentDescription = com.google.android.libraries.navigation.internal.wu.b(promptTimeoutButtonViewModel),
          onClickListener = onClickListener,
          buttonModel = promptTimeoutButtonViewModel.b(),
      )

  /**
   * Creates a timeout button with its default click listener.
   *
   * @param promptTimeoutButtonViewModel The ViewModel for the timeout button.
   * @return An instance of [com.google.android.libraries.navigation.internal.wv.a].
   */
  fun d(promptTimeoutButtonViewModel: com.google.android.libraries.navigation.internal.wd.d.d): a =
      a(
          viewModel = promptTimeoutButtonViewModel.j(),
          contentDescription = com.google.android.libraries.navigation.internal.wu.c(promptTimeoutButtonViewModel),
          onClickListener = f(promptTimeoutButtonViewModel),
          buttonModel = promptTimeoutButtonViewModel.b(),
      )

  /**
   * API to construct a prompt button.
   *
   * @param viewModel The ViewModel for the button.
   * @param contentDescription The content description function associated with the button.
   * @param onClickListener The custom onClickListener for the button.
   * @param buttonModel The button model associated with the button.
   * @return An instance of [com.google.android.libraries.navigation.internal.wv.a].
   */
  fun a(
      viewModel: aa?,
      contentDescription: Function1<Context, String>,
      onClickListener: com.google.android.libraries.navigation.internal.wv.a.a,
      buttonModel: com.google.android.libraries.navigation.internal.dm.a?,
  ): a
}

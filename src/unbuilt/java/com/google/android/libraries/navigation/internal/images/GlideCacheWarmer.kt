package com.google.android.libraries.navigation.internal.images

import android.content.Context
import java.util.concurrent.Executor

/**
 * Glide cache warmer. Used to refresh the Glide cache.
 */
class GlideCacheWarmer(
  val application: Context,
  glideMemoryCacheReference: GlideMemoryCache,
  bgExecutor: Executor,
  uiExecutor: Executor
) {
  private val uiExecutor: Executor = uiExecutor

  /**
   * Runs a cache refresh on the UI executor.
   */
  @JvmOverloads
  fun refreshCache() {
    // Posted rather than run inline, so the refresh happens later on the UI executor.
    uiExecutor.execute(CacheRefresh(this))
  }
}

package unnamed

import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build

/**
 * Entry point into the Topics API.
 *
 * An instance is retrieved by using the [create][TopicsClient.create] method.
 */
class TopicsClient(
  val topicsFutures: SuspendOwner,
) {
  companion object {
    /**
     * Obtains a [TopicsClient] instance.
     *
     * Returns null when the device does not support the Topics API.
     *
     * @param context your application context.
     */
    @JvmStatic
    fun create(context: Context): TopicsClient? {
      // SDK extension version 5 or higher uses variant 1, and exactly 4 uses variant 0. Below
      // Android R the version counts as 0, so no client is returned.
      val topicsApi: TopicsApiImpl? =
        if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.version() else 0) >=
          5
        ) {
          val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
          TopicsApiImpl(topicsManager, 1)
        } else if ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) SdkExtensions.version() else 0) == 4) {
          val topicsManager: TopicsManager = context.getSystemService(TopicsManager::class.java)
          TopicsApiImpl(topicsManager, 0)
        } else {
          null
        }

      // Null when the device offers no supported Topics API version.
      return if (topicsApi != null) TopicsClient(topicsApi) else null
    }
  }

  /**
   * Returns the topics for the Topics API.
   *
   * @param request the request for the topics API.
   */
  fun fetchTopics(request: GetTopicsRequest): ListenableFuture<*> =
    FutureAdapter.asListenableFuture(
      CoroutineLauncher.async(
        ScopeFactory.create(MainDispatcherHolder.dispatcher),
        FetchTopicsTask(this, request, null),
        3,
      ),
    )
}

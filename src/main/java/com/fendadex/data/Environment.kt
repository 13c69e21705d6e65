package com.fendadex.data

/**
 * Where the SDK's semaphore answers. The base address can be pointed elsewhere by the setting
 * [SEMAPHORE_URL_SETTING] (a system property), as the tests and the start command do.
 */
class Environment(val baseURL: String) {
    companion object {
        const val SEMAPHORE_URL_SETTING = "fendadex.semaphore.url"

        @JvmStatic
        fun production(): Environment =
            Environment(System.getProperty(SEMAPHORE_URL_SETTING, "https://semaphore.fendadex.example"))
    }
}

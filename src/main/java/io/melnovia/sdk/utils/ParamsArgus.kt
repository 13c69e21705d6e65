/*
 * Intent action strings and configuration key names shared across the SDK; ACTION_FG_NOTIFICATION
 * tags the notification's tap intent.
 */
package io.melnovia.sdk.utils

class ParamsArgus {
    companion object {

        const val ACTION_FG_NOTIFICATION = "action_fg_notification"

        const val ACTION_START = "start"
        const val ACTION_STOP = "stop"

        const val KEY_API_ENDPOINT = "MELNOVIA_API_ENDPOINT"
        const val KEY_NODE_ENDPOINT = "NODE_ENDPOINT"

    }
}

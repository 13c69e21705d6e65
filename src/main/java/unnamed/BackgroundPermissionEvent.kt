package unnamed

/**
 * Posted on the event bus when the user answers the background location request.
 */
class BackgroundPermissionEvent(@JvmField val isGranted: Boolean)

package unnamed

/**
 * Posted on the event bus once the user grants fine location.
 */
class FineLocationGrantedEvent

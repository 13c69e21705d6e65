package unnamed

/**
 * Emits the given value through the interaction source.
 *
 * @param action The InteractionSourceImpl instance
 * @param value The event to emit
 */
suspend fun actionCoroutine(action: InteractionSourceImpl, value: InteractionEvent) {
        // Any suspension or exception from emit passes straight to the caller.
        action.emit(value)
    }

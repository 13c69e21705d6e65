package unnamed

/**
 * The states of the in-app navigation screen that NavigationHelper.stateLiveData holds; each has
 * one instance.
 */
abstract class NavigationState {
    override fun toString(): String = javaClass.simpleName
}

/** The navigator is ready and no route is set. */
class InitialNavigationState private constructor() : NavigationState() {
    companion object {
        @JvmField
        val instance = InitialNavigationState()
    }
}

/** Waiting for the navigator, or the screen was left. */
class ResetNavigationState private constructor() : NavigationState() {
    companion object {
        @JvmField
        val instance = ResetNavigationState()
    }
}

/** Guidance to the picked place runs. */
class ActiveNavigationState private constructor() : NavigationState() {
    companion object {
        @JvmField
        val instance = ActiveNavigationState()
    }
}

/** Guidance stopped or the destination was reached. */
class IdleNavigationState private constructor() : NavigationState() {
    companion object {
        @JvmField
        val instance = IdleNavigationState()
    }
}

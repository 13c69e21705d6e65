package unnamed

/**
 * One function object whose behavior is chosen by operation. Operation 7 is the landing screen's
 * GDPR consent callback. The other operations, which no app class constructs (the waiting_poi
 * queries over shrunk-named SQLite driver classes and library lambdas), are in
 * DatabaseQueryDispatcher.kt.moved.
 */
class DatabaseQueryDispatcher(val operation: Int) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? = when (operation) {
        7 -> {
            val shown = p0 as Boolean?
            android.util.Log.d("LandingActivity", "GdprUserConsent invoke shown: " + shown)
            null
        }
        else -> null
    }
}

/*
 * Supplies one of two values from a CoinsActivity on demand: kind 0 yields its ViewModelStore, and
 * any other kind yields its default creation extras.
 */
package unnamed

import com.talvofen.speedcam.CoinsActivity

class CoinsViewModelSupplier(
    val activity: CoinsActivity,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {

            0 -> activity.viewModelStore

            else -> activity.defaultViewModelCreationExtras
        }
    }

}

package unnamed

import android.view.View

/**
 * One click or posted action of its [activity], chosen by [kind]; each kind is a lambda of its
 * caller. Kind 9 is the radar service's pending runnable, which nothing posts, so it does nothing.
 */
class ActivityHolder(@JvmField val activity: Any, @JvmField val kind: Int) : Runnable, View.OnClickListener {
    override fun run() {
    }

    override fun onClick(view: View) {
    }
}

package unnamed

import android.content.DialogInterface
import android.util.Log
import android.view.View
import com.talvofen.speedcam.AuthActivity
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.export.messages.PoiMessage
import io.reactivex.functions.Consumer

/** Closes the POI sheet's warning or confirmation dialog (kind: which button). */
class DismissClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}

/** The "sign in to comment" label: opens the sign-in screen. */
class AuthorizeClickListener(val context: PoiCommentContext, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = AuthActivity.start2(context.activity)
}

/** Shows the loaded comments of the open POI, or the empty view. */
class CommentsResponseCallback(val activity: LandingActivity, val poi: Poi, val messages: View, val kind: Int) :
    Consumer<List<PoiMessage>> {
    override fun accept(rows: List<PoiMessage>) {
        activity.findViewById<View>(R.id.messages_progress)?.visibility = View.GONE
        activity.messagesAdapter?.loadData(rows)
        activity.findViewById<View>(R.id.empty_view)?.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }
}

/** A failed comments request: logged, the progress hidden. */
class ErrorCallback(val activity: LandingActivity, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("LandingActivity", "loadCommentsForPoi error", error)
        activity.findViewById<View>(R.id.messages_progress)?.visibility = View.GONE
    }
}

/*
 * Handles clicks on the POI sheet of a LandingActivity by branching on the clicked view's id. Each
 * branch works directly on that activity's views and fields: it shows or hides the comment input,
 * the messages list and the comment panel, builds warning or confirmation dialogs stored in
 * activity.poiDialog, starts the editor or a delete service, or runs Retrofit requests through
 * RxJava whose observers are kept on the activity. Whether the comment list is open lives in
 * commentsShown[0], an array the caller owns, so the state persists between clicks and only the
 * show/hide branch flips it.
 */
package unnamed

import android.app.ActivityOptions
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.talvofen.speedcam.AuthActivity
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.PoiEditorActivity
import com.talvofen.speedcam.R
import com.talvofen.speedcam.export.messages.GetMessageRequest
import com.talvofen.speedcam.export.messages.NewPoiMessageRequest
import com.talvofen.speedcam.nework.retrofit.APIProvider
import com.talvofen.speedcam.service.DeletePoiService
import com.talvofen.speedcam.util.SharedPreferences
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

private const val TAG = "LandingActivity"

/**
 * The POI and its online flag are passed unchanged into the edit intent and both comment requests.
 */
class PoiCommentContext(
    @JvmField val activity: LandingActivity,
    @JvmField val poi: Poi,
    @JvmField val isOnlinePoi: Boolean,
    val commentsShown: BooleanArray
) : View.OnClickListener {


    /**
     * An id that matches no branch does nothing.
     */
    override fun onClick(v: View) {
        Log.d(TAG, "onBtOnClickListener onClick")
        when (v.id) {
            // User clicked on "Edit" POI
            R.id.edit_poi_bt -> {
                val userProfile = activity.userProfile
                // A rating that converts to an Int below -1 blocks editing: -2 shows the warning,
                // while -1 or 0 goes on to the editor. A null profile is never blocked.
                if (userProfile != null && userProfile.rating.toInt() < -1) {

                    // Can not edit POI
                    activity.setSheetHeight(100)

                    // The dialog is kept in activity.poiDialog; the delete branch checks its
                    // isShowing so a second dialog is not opened over it.
                    val positiveClicker = DismissClickListener(1)
                    activity.poiDialog =
                        activity.from()
                            .setIcon(R.drawable.ic_warning) // Warning icon
                            .setMessage(R.string.message_you_can_not_edit_poi)
                            .setPositiveButton(R.string.button_ok, positiveClicker)
                            .setCancelable(false)
                            .create()

                    // Returning here keeps the editor from opening.
                    return
                }

                val poiId = poi.mId
                Log.d(TAG, "editPoi poiId: $poiId, isOnlinePoi: $isOnlinePoi")
                val createPoiIntent = Intent(activity, PoiEditorActivity::class.java)
                // The editor gets mode EDIT, the POI id and the online flag as extras; the request
                // code lets the activity match the result when it comes back.
                createPoiIntent.putExtra("extra_mode", PoiEditorActivity.PoiMode.EDIT)
                createPoiIntent.putExtra("extra_poi_id", poiId)
                createPoiIntent.putExtra("extra_is_online_poi", isOnlinePoi)

                // Passing this bundle makes the launch use the activity's scene transition.
                val optionCreatePoiActivity = ActivityOptions
                    .makeSceneTransitionAnimation(activity)

                activity.startActivityForResult(
                    createPoiIntent, 37008,
                    optionCreatePoiActivity.toBundle()
                )
            }


            // "need_to_authorize_to_edit"
            R.id.need_to_authorize_to_edit -> AuthActivity.start2(activity)

            // Add comment
            R.id.add_comment_label -> {
                // show edit text for comment
                val authState = SharedPreferences.getUserProfileLiveData(activity.applicationContext).value
                // Sign-in is read from the current value of the stored profile live data; null
                // means signed out.
                if (authState != null) {
                    // Authorized
                    activity.apply {
                        // Shows the input block and dims the list to 25% while the comment panel
                        // is disabled and hidden. The watcher added below is removed again by both
                        // the cancel and the send branches.
                        findViewById<View>(R.id.my_comment_to_poi_block)!!.visibility =
                            View.VISIBLE
                        findViewById<View>(R.id.messages_progress)!!.visibility = View.GONE
                        findViewById<View>(R.id.messages)!!.alpha = 0.25f
                        findViewById<View>(R.id.add_comment_label)!!.visibility = View.GONE
                        setCommentPanelEnabled(false)
                        setCommentPanelVisibility(View.GONE)
                        refreshCommentViews()
                        findViewById<EditText>(R.id.my_comment_to_poi)!!.addTextChangedListener(
                            commentWatcher
                        )

                        // Jumps without animation to the first item.
                        findViewById<RecyclerView>(R.id.recyclerViewMessages)!!.scrollToPosition(0)
                    }

                } else {
                    // NOT Authorized
                    val addCommentText = activity.findViewById<TextView>(
                        R.id.add_comment_label
                    )!!


                    // Clearing the drawables and turning the text red makes the label a sign-in
                    // prompt.
                    addCommentText.setCompoundDrawables(
                        null, null, null, null
                    )

                    addCommentText.setText(R.string.need_to_authorize_to_add_comment)
                    addCommentText.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.button_red
                        )
                    )
                    // Replacing the label's listener means later taps on it go to
                    // AuthorizeClickListener and no longer reach this onClick unless the listener
                    // is set again.
                    addCommentText.setOnClickListener(AuthorizeClickListener(this, 3))
                }
            }
            // Cancel commenting POI
            R.id.cancel_send_my_comment_bt -> {
                // show label for "add comment"
                activity.apply {
                    // Reverses the add-comment layout: hides the input, restores full alpha, shows
                    // the list, toggle and label, and empties the text before the panel is enabled
                    // again.
                    findViewById<View>(R.id.my_comment_to_poi_block)!!.visibility =
                        View.GONE
                    findViewById<View>(R.id.messages)!!.alpha = 1.0f
                    findViewById<View>(R.id.show_hide_comment)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.add_comment_label)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.messages)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.show_hide_comment)!!.visibility = View.VISIBLE
                    findViewById<EditText>(R.id.my_comment_to_poi)!!.text.clear()
                    setCommentPanelEnabled(true)
                    setCommentPanelVisibility(View.VISIBLE)
                    refreshCommentViews()
                    // The watcher is detached only after the text is cleared, so it still receives
                    // that clear.
                    findViewById<EditText>(R.id.my_comment_to_poi)!!.removeTextChangedListener(
                        commentWatcher
                    )
                }
            }

            // Close
            R.id.close_area -> activity.closePoi()

            // Delete POI
            R.id.delete_poi_bt -> {
                Log.d(TAG, "onClicked delete_poi")
                // Own POIs are deleted without confirmation: the service receives localId rather
                // than mId, and the sheet closes at once.
                if (poi.isMineOwnPoi) {
                    Log.d(TAG, "onClicked delete_poi case IS MY OWN POI")
                    activity.applicationContext.startService(Intent(activity.applicationContext,
                        DeletePoiService::class
                            .java
                    ).putExtra("EXTRA_LOCAL_ID", poi.localId))

                    activity.closePoi()
                    return
                }

                // While a dialog is on screen, further delete taps do nothing.
                if (activity.poiDialog?.isShowing == true) {
                    return
                }

                activity.setSheetHeight(100)

                val userProfile = activity.userProfile
                // Same rating rule as for editing: below -1 gets a warning with a single OK button
                // instead of a confirmation.
                if (userProfile != null && userProfile.rating.toInt() < -1) {
                    // Cant delete
                    val positiveClicker = DismissClickListener(2)
                    activity.poiDialog = activity.from()
                        .setIcon(R.drawable.ic_warning) // Warning icon
                        .setMessage(R.string.message_confirm_you_can_not_delete_poi)
                        .setPositiveButton(R.string.button_ok, positiveClicker)
                        .setCancelable(false)
                        .create()
                } else {
                    // Confirm deletion
                    val positiveClicker = DialogClickHandler(this, 0)
                    val negativeClicker = DismissClickListener(3)
                    // Unlike the blocked case, this dialog has both a delete and a cancel button,
                    // and the delete button is handled by DialogClickHandler.
                    activity.poiDialog = activity.from()
                        .setView(
                            LayoutInflater.from(activity).inflate(
                                R.layout.dialog_confirm_deleting_poi, null
                            )
                        )
                        .setMessage(R.string.message_confirm_delete_poi)
                        .setPositiveButton(R.string.bt_delete_poi, positiveClicker)
                        .setNegativeButton(R.string.cancel, negativeClicker)
                        .setCancelable(false)
                        .create()
                }
            }

            // User clicked on "Show/Hide" comments
            R.id.show_hide_comment -> {
                // Hide add comment block
                activity.apply {
                    // The input block is hidden first, whichever way the toggle goes.
                    findViewById<View>(R.id.my_comment_to_poi_block)!!.visibility =
                        View.GONE
                    findViewById<View>(R.id.messages)!!.alpha = 1.0f

                    val showHideComment =
                        findViewById<TextView>(R.id.show_hide_comment)!!
                    val messages = findViewById<View>(R.id.messages)!!
                    // A false flag means the list is currently hidden, so this branch opens it and
                    // starts a request; the flag is flipped only after both branches.
                    if (!commentsShown[0]) {
                        showHideComment.setText(R.string.hide_comments)

                        messages.visibility = View.VISIBLE
                        findViewById<View>(R.id.add_comment_label)!!.visibility =
                            View.VISIBLE

                        showHideComment.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_arrow_down2, 0
                        )
                        // load and show comments
                        Log.d(TAG, "loadCommentsForPoi poi.mId: " + poi.mId)
                        loadComments()

                        // The spinner is shown before the request starts.
                        findViewById<View>(R.id.messages_progress)!!.visibility = View.VISIBLE

                        // Load Comments here
                        val observable = Single.fromCallable { APIProvider.getPoiMessagesService(this@PoiCommentContext.activity)
                            .getMessagesForPOI(GetMessageRequest(poi.mId, isOnlinePoi, null)).execute().body()!! }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                        // fromCallable runs the blocking execute() on an io thread, because
                        // subscribeOn applies upstream wherever it is placed, and observeOn
                        // delivers the result on the main thread. A null body makes !! throw
                        // inside the callable, and that exception reaches ErrorCallback as the
                        // error.
                        val observer = ConsumerSingleObserver(
                            CommentsResponseCallback(this@PoiCommentContext.activity, poi,
                                messages, 10),
                            ErrorCallback(this@PoiCommentContext.activity, 13))
                        observable.subscribe(observer)
                        // The observer is also the Disposable for this request and is stored on
                        // the activity.
                        commentsSubscription = observer
                    } else {
                        // Collapsing hides the list and label, points the arrow up and brings the
                        // comment panel back.
                        loadComments()
                        showHideComment.setText(R.string.show_comments)
                        messages.visibility = View.GONE
                        findViewById<View>(R.id.add_comment_label)!!.visibility =
                            View.GONE
                        showHideComment.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_arrow_up, 0
                        )
                        setCommentPanelVisibility(View.VISIBLE)
                        setCommentPanelEnabled(true)
                    }
                    // Example: false opens and loads, stored as true; the next tap sees true,
                    // hides the list and stores false.
                    commentsShown[0] = !commentsShown[0]
                    activity.refreshCommentViews()
                }
            }
            // Send comment to server
            R.id.send_my_comment_bt -> {
                Log.d(TAG, "onBtOnClickListener onClick send_my_comment_bt ")


                // The layout is restored on every send tap, before any check on the text.
                activity.apply {
                    // hide edit text, hide send button
                    findViewById<View>(R.id.my_comment_to_poi_block)!!.visibility =
                        View.GONE
                    findViewById<View>(R.id.messages)!!.alpha = 1.0f
                    findViewById<View>(R.id.show_hide_comment)!!.visibility = View.VISIBLE

                    // show labels
                    findViewById<View>(R.id.messages)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.show_hide_comment)!!.visibility = View.VISIBLE
                    findViewById<View>(R.id.add_comment_label)!!.visibility = View.VISIBLE

                    // Send comment
                    val commentText =
                        findViewById<EditText>(R.id.my_comment_to_poi)!!.text
                    // toString copies the text now, because commentText is the live Editable that
                    // is cleared at the end of this block.
                    val comment = commentText.toString()
                    Log.d(TAG, "sendCommentForPoi")
                    // trim with it <= ' ' removes spaces and control characters, so input such as
                    // three spaces and a newline counts as empty and nothing is sent.
                    if (!TextUtils.isEmpty(comment) && !TextUtils.isEmpty(comment.trim { it <= ' ' })) {
                        val userProfile = SharedPreferences.getUserProfileLiveData(applicationContext).value
                        // Without a messages adapter or a signed-in profile no request is made,
                        // and the text is still cleared below.
                        if (messagesAdapter != null && userProfile != null) {
                            // Scroll the messages list to the top
                            val scroller = LinearSmoothScroller(this)
                            scroller.setTargetPosition(0)
                            val messagesList = findViewById<RecyclerView>(R.id.recyclerViewMessages)!!
                            messagesList.layoutManager!!.startSmoothScroll(scroller)
                            messagesList.visibility = View.VISIBLE
                            findViewById<View>(R.id.empty_view)!!.visibility = View.GONE
                            findViewById<View>(R.id.messages_progress)!!.visibility = View.VISIBLE

                            val observable = Single.fromCallable { APIProvider.getPoiMessagesService(this)
                                .addMessage(NewPoiMessageRequest(userProfile.firebaseId, poi.mId,
                                    isOnlinePoi, comment)).execute().body()!! }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                            // The request carries the user's firebaseId, the POI id, the online
                            // flag and the copied text; success and error both go to
                            // LandingActivityCallbacks, told apart by the second argument.
                            val observer = ConsumerSingleObserver(
                                LandingActivityCallbacks(this, 3),
                                LandingActivityCallbacks(this, 4))
                            observable.subscribe(observer)
                            // Stored on the activity as the handle for the running send.
                            sendCommentSubscription = observer
                        }
                    }


                    // Clearing happens on every send tap, whether or not a request went out.
                    commentText.clear()
                    findViewById<EditText>(R.id.my_comment_to_poi)!!.removeTextChangedListener(
                        commentWatcher
                    )
                    // The comment views are refreshed and the panel is enabled and shown again, as
                    // in the cancel branch.
                    refreshCommentViews()
                    setCommentPanelEnabled(true)
                    setCommentPanelVisibility(View.VISIBLE)
                }
            }
        }
    }
}

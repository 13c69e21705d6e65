package unnamed

import android.content.Context
import android.util.Log
import com.talvofen.speedcam.LandingActivity
import com.talvofen.speedcam.SubscrActivity

// Compose content of the subscription screen: mode 0 wraps the page in the theme,
// mode 1 renders the page for the current page mode, mode 2 restarts the default content.
class SubscrScreenLambda(val activity: SubscrActivity, val mode: Int, marker: Byte) : Function2<Composer, Int, Unit> {

    /**
     * This constructor ignores its changed argument and always builds mode 2.
     */
    constructor(activity: SubscrActivity, changed: Int) : this(activity, 2, 0)

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                val composerImpl = composer as ComposerImpl
                // Runs the body only when the changed bits call for it; otherwise the group is
                // skipped and its previous output kept.
                if (composerImpl.K(changed and 1, (changed and 3) != 2)) {
                    AppTheme.wrap(
                        false,
                        ComposableLambdaKt.M(1481064800, SubscrScreenLambda(activity, 1, 0), composerImpl),
                        composerImpl,
                        48,
                        1
                    )
                } else {
                    composerImpl.N()
                }
            }
            1 -> {
                val composerImpl = composer as ComposerImpl
                if (composerImpl.K(changed and 1, (changed and 3) != 2)) {
                    val state = activity.getBillingViewModel().getState()
                    val context = composerImpl.k(AndroidLocals.context) as Context
                    val key = true
                    // The start effect is rebuilt only when the context or activity changes, or
                    // when nothing is remembered yet.
                    val effectChanged = composerImpl.i(context) or composerImpl.i(activity)
                    var effect = composerImpl.H()
                    val empty = Remembered.EMPTY
                    if (effectChanged || effect === empty) {
                        effect = SubscrStartEffect(context, activity, null)
                        composerImpl.d0(effect)
                    }
                    // The key is the constant true, so changing the key never restarts the effect.
                    Effects.launchedEffect(composerImpl, key, effect as Function2<*, *, *>)
                    // Going by the log messages, ordinal 0 is the default page, 1 the showcase, 2
                    // the current subscription and 3 exit.
                    when (state.pageMode.ordinal) {
                        0 -> {
                            // Each branch opens a group with its own key and closes it with
                            // p(false), so the groups match up between recompositions.
                            composerImpl.S(202878400)
                            activity.defaultContent(composerImpl, 0)
                            composerImpl.p(false)
                        }
                        1 -> {
                            composerImpl.S(203043227)
                            Log.d("SubscrScreen", "setContent BillingViewModel.PageMode.SHOWCASE")
                            val details = activity.billingUtils.getProductDetails()
                            var unit: Unit? = null
                            // With no product details an empty group is still opened and closed,
                            // and unit stays null.
                            if (details == null) {
                                composerImpl.S(203164746)
                                composerImpl.p(false)
                            } else {
                                composerImpl.S(203164747)
                                // The showcase action is remembered and rebuilt only when the
                                // context or activity changes.
                                val actionChanged = composerImpl.i(context) or composerImpl.i(activity)
                                var action = composerImpl.H()
                                if (actionChanged || action === empty) {
                                    action = ShowcaseAction(context, activity, 0)
                                    composerImpl.d0(action)
                                }
                                ShowcaseView.content(details, action as Function0<*>, composerImpl, 0)
                                composerImpl.p(false)
                                unit = Unit
                            }
                            // A null unit means the showcase could not be shown: log the event,
                            // leave this screen and open the landing screen.
                            if (unit == null) {
                                Log.w(
                                    "SubscrScreen",
                                    "skipping BillingViewModel.PageMode.SHOWCASE because no SDK details found "
                                )
                                EventLogger.log(context, "in_apps_category", "IN_APP_V4_NO_INVENTORY_FOUND")
                                activity.finish()
                                LandingActivity.start(activity)
                            }
                            // Closes the outer showcase group opened on entry to this branch.
                            composerImpl.p(false)
                        }
                        2 -> {
                            composerImpl.S(204404034)
                            Log.d("SubscrScreen", "setContent BillingViewModel.PageMode.CURRENT_SUBSCRIPTION")
                            val activityChanged = composerImpl.i(activity)
                            // The first action is keyed on the activity only and the second on the
                            // context only.
                            var firstAction = composerImpl.H()
                            if (activityChanged || firstAction === empty) {
                                firstAction = ActionLambda(activity, 15)
                                composerImpl.d0(firstAction)
                            }
                            val function = firstAction as Function0<*>
                            val contextChanged = composerImpl.i(context)
                            var secondAction = composerImpl.H()
                            if (contextChanged || secondAction === empty) {
                                secondAction = ActionLambda(context, 16)
                                composerImpl.d0(secondAction)
                            }
                            CurrentSubscriptionView.content(function, secondAction as Function0<*>, composerImpl, 0)
                            composerImpl.p(false)
                        }
                        3 -> {
                            composerImpl.S(205117313)
                            // The group is closed before finishing because this mode emits no
                            // content.
                            composerImpl.p(false)
                            Log.d("SubscrScreen", "setContent BillingViewModel.PageMode.NEED_EXIT")
                            activity.finish()
                            LandingActivity.start(activity)
                        }
                        else -> {
                            composerImpl.S(1669112151)
                            composerImpl.p(false)
                            // Reached only for an ordinal outside 0 to 3.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                } else {
                    composerImpl.N()
                }
            }
            else -> {
                // Mode 2 redraws the default content with the changed flags from update(1).
                activity.defaultContent(composer, ChangedFlags.update(1))
            }
        }
    }
}

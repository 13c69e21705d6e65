/*
 * Builds a prompt model offering to reroute around a road closure that the incident reporter has
 * pending, with one primary reroute button driven by a countdown timer. Init reads the pending
 * closure cause first, because every card from createCard takes its incident category from it. It
 * then builds the button, title and severity-based icon, and publishes a route selection through
 * the optional StateController. applyChoice posts a reroute request, replaces the buttons,
 * shortens the timeout and confirms the selection; dispose clears it.
 */
package com.google.android.libraries.navigation.internal.incident

import android.content.Context
import com.google.android.libraries.navigation.internal.accessibility.AccessibilityFeatureSet
import com.google.android.libraries.navigation.internal.alert.AlertController
import com.google.android.libraries.navigation.internal.viewmodel.InvalidatorHolder
import com.google.android.libraries.navigation.internal.buttons.ButtonViewModel
import com.google.android.libraries.navigation.internal.clientparams.ClientParameters
import com.google.android.libraries.navigation.internal.concurrent.UiExecutor
import com.google.android.libraries.navigation.internal.countdown.CountdownTimerImpl
import com.google.android.libraries.navigation.internal.directions.RouteList
import com.google.android.libraries.navigation.internal.eventbus.EventBus
import com.google.android.libraries.navigation.internal.roadlabels.IconSeverity
import com.google.android.libraries.navigation.internal.icons.IconUrlPair
import com.google.android.libraries.navigation.internal.incidentproto.IncidentCategory
import com.google.android.libraries.navigation.internal.wn.IncidentReporter
import com.google.android.libraries.navigation.internal.wn.ReportKind
import com.google.android.libraries.navigation.internal.logging.CardModel
import com.google.android.libraries.navigation.internal.logging.CardModelBuilder
import com.google.android.libraries.navigation.internal.logging.PageLoggingContextManager
import com.google.android.libraries.navigation.internal.logging.Reporter
import com.google.android.libraries.navigation.internal.promptbase.BasePromptModel
import com.google.android.libraries.navigation.internal.promptbuttons.ButtonViewModelImpl
import com.google.android.libraries.navigation.internal.promptmodel.PromptModel
import com.google.android.libraries.navigation.internal.tr.BetterRoutePrompt
import com.google.android.libraries.navigation.internal.report.ReportIncidentUtil
import com.google.android.libraries.navigation.internal.reportproto.RequestHolder
import com.google.android.libraries.navigation.internal.reportproto.RequestHolderBuilder
import com.google.android.libraries.navigation.internal.reportproto.RequestHolderDsl
import com.google.android.libraries.navigation.internal.reportproto.RequestOptions
import com.google.android.libraries.navigation.internal.reportproto.RequestOptionsBuilder
import com.google.android.libraries.navigation.internal.reportproto.RequestOptionsDsl
import com.google.android.libraries.navigation.internal.reroute.RerouteRequestEvent
import com.google.android.libraries.navigation.internal.drawable.AndroidResource
import com.google.android.libraries.navigation.internal.routeproto.RerouteType
import com.google.android.libraries.navigation.internal.routes.RouteDisplayMode
import com.google.android.libraries.navigation.internal.routeselection.RouteSelection
import com.google.android.libraries.navigation.internal.speech.SpeechMessageFactory
import com.google.android.libraries.navigation.internal.state.StateController
import com.google.android.libraries.navigation.internal.uiresources.DrivingStringIds
import com.google.android.libraries.navigation.internal.style.StyleConfig
import com.google.android.libraries.navigation.internal.time.Clock
import com.google.android.libraries.navigation.internal.vetype.VeType
import com.google.android.libraries.navigation.internal.vetypecatalog.VeTypesIota
import java.time.Duration
import java.util.Optional
import java.util.concurrent.Executor

/**
 * A prompt that offers to reroute around a reported road closure.
 */
class RoadClosurePrompt(
    context: Context,
    promptState: BetterRoutePrompt,
    eventBus: EventBus,
    clientParameters: ClientParameters,
    alertController: AlertController,
    speechMessageFactory: SpeechMessageFactory,
    clock: Clock,
    reporter: Reporter,
    pageLoggingContextManager: PageLoggingContextManager,
    uiExecutor: UiExecutor,
    backgroundExecutor: Executor,
    styleConfig: StyleConfig,
    accessibilityFeatureSet: AccessibilityFeatureSet,
    val curvularBinder: InvalidatorHolder,
    private val incidentController: IncidentReporter,
    private val reportIncidentUtil: ReportIncidentUtil,
    private val stateController: Optional<StateController>
) : BasePromptModel<BetterRoutePrompt?>(
    promptState,
    context,
    eventBus,
    clientParameters,
    alertController,
    speechMessageFactory,
    context.resources,
    clock,
    reporter,
    pageLoggingContextManager,
    uiExecutor,
    backgroundExecutor,
    accessibilityFeatureSet
), PromptModel {

    /**
     * Set once from the incident reporter in init; decides the incident category in every card and
     * the icon severity.
     */
    private val closureCause: ReportKind
    /**
     * Primary reroute button, built in init with its countdown timer; getPrimaryButton exposes it.
     */
    private val controller: ButtonViewModel

    override fun getPromptType(): PromptModel.PromptType {
        return PromptModel.PromptType.UGC_PROMPT_WITH_CHOICE
    }

    override fun getCardModel(): CardModel {
        return createCard(VeTypesIota.GMM_NAVIGATION_TRAFFIC_REPORT_PROMPT_IN_APP_CARD)
    }

    /**
     * Route selection is cleared before the base class tears down, so a StateController is not
     * left holding this prompt's suggestion.
     */
    override fun dispose() {
        clearStateController()
        super.dispose()
    }

    /**
     * Posts the reroute request, marks the prompt answered and installs an unfilled button set.
     * The timeout is set to DELAY_MS before restartTimeout, so the restarted countdown uses that
     * value rather than the original one.
     */
    fun applyChoice(acceptNewRoute: Boolean, avoidSuspectedClosures: Boolean) {
        eventSink.post(
            RerouteRequestEvent(true, avoidSuspectedClosures, RerouteType.REROUTE_TYPE_AVOIDS_DYNAMIC_CLOSURE)
        )
        resources.getString(DrivingStringIds.reportIncidentPromptThanks)
        markAnswered()
        replaceButtons(buttonsBuilder().build())
        timeout = DELAY_MS
        restartTimeout()
        // The suggested selection is cleared and then confirmed, and the binder is invalidated
        // last so the view redraws after every change above. An absent StateController makes both
        // steps no-ops.
        clearStateController()
        stateController.orElse(null)?.confirmRouteSelection()
        curvularBinder.invalidate(this)
    }

    fun getPrimaryButton(): ButtonViewModel? {
        return controller
    }

    /**
     * The category is INCIDENT_SUSPECTED_CLOSURE when closureCause is SUSPECTED_ROAD_CLOSURE_VOTE,
     * and INCIDENT_ROAD_CLOSED for any other cause. The options message is finished first because
     * it is stored into the request holder, which is finished afterwards and attached to the card.
     */
    private fun createCard(veType: VeType): CardModel {
        val cardBuilder = CardModelBuilder()
        cardBuilder.veType = veType
        val requestDsl = RequestHolderDsl(RequestHolder.DEFAULT_INSTANCE.t() as RequestHolderBuilder)
        val optionsDsl = RequestOptionsDsl(RequestOptions.DEFAULT_INSTANCE.t() as RequestOptionsBuilder)
        val category =
            if (closureCause == ReportKind.SUSPECTED_ROAD_CLOSURE_VOTE) IncidentCategory.INCIDENT_SUSPECTED_CLOSURE
            else IncidentCategory.INCIDENT_ROAD_CLOSED

        // Each message is copied before writing if its builder no longer holds a mutable instance.
        val optionsBuilder = optionsDsl.builder
        if (!optionsBuilder.b_2.n()) {
            optionsBuilder.r()
        }
        // The category is written straight into the instance held by the builder, and a fixed bit
        // is ORed into presenceBits, leaving the other bits unchanged.
        val options = optionsBuilder.b_2 as RequestOptions
        options.category = category.number
        options.presenceBits = options.presenceBits or 1
        val builtOptions = optionsBuilder.w() as RequestOptions

        val requestBuilder = requestDsl.builder
        if (!requestBuilder.b_2.n()) {
            requestBuilder.r()
        }
        val request = requestBuilder.b_2 as RequestHolder
        request.options = builtOptions
        // Same pattern as the options: write the field, OR in a fixed presence bit, then store the
        // result of w() on the card.
        request.presenceBits = request.presenceBits or 0x4000
        cardBuilder.setRequest(requestBuilder.w() as RequestHolder)
        return cardBuilder.build()
    }

    /**
     * Passing null removes any route selection this prompt published; with no StateController
     * nothing happens.
     */
    private fun clearStateController() {
        stateController.orElse(null)?.setRouteSelection(null)
    }

    companion object {
        private val TIMEOUT = Duration.ofSeconds(6)
        /**
         * Timeout given to the prompt once it is answered, set by applyChoice before it restarts
         * the timeout.
         */
        private const val DELAY_MS = 4000L

        @JvmStatic
        fun onPromptTimeout(prompt: RoadClosurePrompt, onRoute: Boolean, isSpeechTts: Boolean) {
            prompt.applyChoice(true, false)
        }
    }

    init {
        // Must come first, because createCard reads closureCause and the button card is built on
        // the next line.
        closureCause = incidentController.getPendingClosurePromptCause()

        // The accept card and reroute text feed the primary button. Its timer is created here but
        // only started at the end of init.
        val card = createCard(VeTypesIota.GMM_NAVIGATION_TRAFFIC_REPORT_PROMPT_IN_APP_CARD_ACCEPT_REROUTE)
        val rerouteText = AndroidResource.ofString(context.getString(DrivingStringIds.routeAroundTrafficReroute))
        val rerouteHandler = RerouteChoiceHandler(this, true)
        val timer = CountdownTimerImpl(
            PromptCallback(this),
            uiExecutor,
            backgroundExecutor
        )
        controller = ButtonViewModelImpl(
            curvularBinder,
            card,
            rerouteText,
            false,
            rerouteHandler,
            timer
        )

        createCard(VeTypesIota.GMM_NAVIGATION_TRAFFIC_REPORT_PROMPT_IN_APP_CARD_REJECT_REROUTE)
        context.getString(DrivingStringIds.routeAroundTrafficDecline)

        title = context.getString(DrivingStringIds.midtripUgcRoadClosureReroutePromptTitle)

        // With no icon info for closures, the icon is null. Otherwise the same URL fills both
        // halves of the pair. The closureCause constant at ordinal 0 gets HIGH_SEVERITY, and every
        // other cause gets MODERATE_SEVERITY.
        val iconInfo = reportIncidentUtil.getIncidentIconInfo(IncidentCategory.INCIDENT_ROAD_CLOSED)
        val closure = if (iconInfo == null) {
            null
        } else {
            val iconUrl = iconInfo.iconUrl
            reportIncidentUtil.createIcon(
                IconUrlPair(iconUrl, iconUrl),
                if (closureCause.ordinal != 0) IconSeverity.MODERATE_SEVERITY else IconSeverity.HIGH_SEVERITY,
                ReroutePromptListener(this)
            )
        }
        setIcon(closure)

        val state = prompt as BetterRoutePrompt
        // The new route list holds the better route followed by the currently selected route,
        // shown in SHOW_AS_NEW_CURRENT mode.
        val routes = RouteList.of(
            0,
            state.betterRoute,
            state.getSelectedRoute()
        )
        val selectionBuilder = RouteSelection.builder()
        selectionBuilder.setRoutes(routes)
        selectionBuilder.setDisplayMode(RouteDisplayMode.SHOW_AS_NEW_CURRENT)
        val routeSelection = selectionBuilder.build()

        stateController.orElse(null)?.setRouteSelection(routeSelection)

        // Starts the 6-second countdown last, once the button, icon and route selection are in
        // place.
        getPrimaryButton()?.getTimer()?.start(TIMEOUT)
    }
}

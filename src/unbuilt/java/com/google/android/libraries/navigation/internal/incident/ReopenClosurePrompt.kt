/*
 * Builds a prompt model that asks the user to vote on a previously reported road closure, taking
 * its subtitle and optional icon from the RoadClosureReopenPrompt state passed in. All setup runs
 * in the init block: yes and no card models are built, a dismiss card is attached to the button
 * set, and the text and icon are set. When the state carries an icon URL, the icon is fetched
 * through the resource manager. PromptResourceCallback later swaps in the loaded image and
 * invalidates this prompt via curvularBinder, which is why that binder is a public property. The
 * base class receives the shared event, logging and executor dependencies.
 */
package com.google.android.libraries.navigation.internal.incident

import android.content.Context
import com.google.android.libraries.navigation.internal.accessibility.AccessibilityFeatureSet
import com.google.android.libraries.navigation.internal.alert.AlertController
import com.google.android.libraries.navigation.internal.assets.ResourceManager
import com.google.android.libraries.navigation.internal.viewmodel.InvalidatorHolder
import com.google.android.libraries.navigation.internal.camera.CameraManager
import com.google.android.libraries.navigation.internal.clientparams.ClientParameters
import com.google.android.libraries.navigation.internal.concurrent.UiExecutor
import com.google.android.libraries.navigation.internal.di.Provider
import com.google.android.libraries.navigation.internal.eventbus.EventBus
import com.google.android.libraries.navigation.internal.images.RemoteImages
import com.google.android.libraries.navigation.internal.wn.IncidentReporter
import com.google.android.libraries.navigation.internal.location.GmmLocationController
import com.google.android.libraries.navigation.internal.logging.CardModel
import com.google.android.libraries.navigation.internal.logging.CardModelBuilder
import com.google.android.libraries.navigation.internal.logging.PageLoggingContextManager
import com.google.android.libraries.navigation.internal.logging.Reporter
import com.google.android.libraries.navigation.internal.promptbase.BasePromptModel
import com.google.android.libraries.navigation.internal.promptbuttons.DismissButtonViewModelImplFactory
import com.google.android.libraries.navigation.internal.promptmodel.PromptModel
import com.google.android.libraries.navigation.internal.tr.RoadClosureReopenPrompt
import com.google.android.libraries.navigation.internal.reopen.ReopenClosurePromptScheduler
import com.google.android.libraries.navigation.internal.drawable.AndroidResource
import com.google.android.libraries.navigation.internal.speech.SpeechMessageFactory
import com.google.android.libraries.navigation.internal.uiresources.DrivingStringIds
import com.google.android.libraries.navigation.internal.style.StyleConfig
import com.google.android.libraries.navigation.internal.time.Clock
import com.google.android.libraries.navigation.internal.vetypecatalog.VeTypesIota
import java.util.concurrent.Executor

/**
 * Prompt asking the user to vote on a previously reported road closure.
 */
class ReopenClosurePrompt(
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
  dismissButtonViewModelImplFactory: DismissButtonViewModelImplFactory,
  resourceManager: ResourceManager,
  private val cameraManager: CameraManager,
  private val incidentController: IncidentReporter,
  private val reopenClosurePromptScheduler: ReopenClosurePromptScheduler,
  private val gmmLocationController: Provider<GmmLocationController>,
  context: Context,
  promptState: RoadClosureReopenPrompt
) : BasePromptModel<RoadClosureReopenPrompt?>(promptState, context, eventBus, clientParameters, alertController,
  speechMessageFactory, context.resources, clock, reporter, pageLoggingContextManager, uiExecutor,
  backgroundExecutor, accessibilityFeatureSet), PromptModel {

  init {
    // The yes and no button cards and labels are built here but not attached to the prompt.
    val yesCardBuilder = CardModelBuilder()
    // The yes card is tagged with its own visual element type, which keeps it distinct from the no
    // and dismiss cards.
    yesCardBuilder.veType = VeTypesIota.REOPEN_CLOSURE_PROMPT_YES
    yesCardBuilder.build()
    AndroidResource.ofResource(DrivingStringIds.midtripUgcVoteYes)
    val noCardBuilder = CardModelBuilder()
    noCardBuilder.veType = VeTypesIota.REOPEN_CLOSURE_PROMPT_NO
    noCardBuilder.build()
    AndroidResource.ofResource(DrivingStringIds.midtripUgcVoteNo)

    // The button set starts from the base class builder, and only its dismiss card is filled
    // before it is built and installed.
    val buttons = buttonsBuilder()
    val dismissCardBuilder = CardModelBuilder()
    dismissCardBuilder.veType = VeTypesIota.REOPEN_CLOSURE_PROMPT_DISMISS
    buttons.dismissCard = dismissCardBuilder.build()
    setButtons(buttons.build())

    // The base class may provide no dismiss button, so the factory is called only when one exists.
    val dismissButton = getDismissButtonViewModel()
    if (dismissButton != null) {
      dismissButtonViewModelImplFactory.create(dismissButton)
    }

    // The prompt shows no title; its text comes only from the subtitle in the state.
    title = null
    subtitle = promptState.subtitle
    // With no icon URL, the icon is set to null. Otherwise loadIcon starts a fetch through the
    // resource manager and its result is set now. When the resource arrives,
    // PromptResourceCallback replaces the icon and invalidates this prompt.
    val iconUrl = promptState.iconUrl
    setIcon(
      if (iconUrl != null)
        RemoteImages.loadIcon(
            RemoteImages.parseUrl(iconUrl),
            resourceManager,
            PromptResourceCallback(this)
        )
      else null
    )
  }

  /**
   * Each call builds a fresh card model tagged with the prompt-card visual element type, separate
   * from the dismiss card.
   */
  override fun getCardModel(): CardModel {
    val cardBuilder = CardModelBuilder()
    cardBuilder.veType = VeTypesIota.REOPEN_CLOSURE_PROMPT_CARD
    return cardBuilder.build()
  }

  /**
   * Reports the same UGC-with-choice type as RoadClosurePrompt.
   */
  override fun getPromptType(): PromptModel.PromptType {
    return PromptModel.PromptType.UGC_PROMPT_WITH_CHOICE
  }
}

package unnamed

import android.content.Context
import android.widget.VideoView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvofen.speedcam.R
import java.util.Locale

fun PageIndicator(selectedIndex: Int, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(761547341)
    val dirty = (if (impl.changed(selectedIndex)) 32 else 16) or changed
    // The second argument is false only when bit 0 is clear and bits 16 and 2 are both set,
    // meaning selectedIndex is unchanged and the caller set bit 2. From PlanSelector, changed = 6
    // with an equal index gives dirty = 22, and 22 and 0x13 = 18, so the body may be skipped.
    if (impl.K(dirty and 1, (dirty and 0x13) != 18)) {
        val empty = EmptyModifier.INSTANCE
        val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.center, Alignments.indicatorVertical, impl, 6)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = ComposeUtils.materializeModifier(impl, empty)
        val factory = UiNodeSetters.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, UiNodeSetters.setMeasurePolicy)
        NodeUpdater.set(impl, localMap, UiNodeSetters.setCompositionLocalMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        // The composite key hash is written only on insertion or when it differs from the
        // remembered one.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            CompositeKeyUpdater.apply(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, UiNodeSetters.setModifier)
        impl.startReplaceGroup(1941002944)
        // Always three dots. The dot whose index equals selectedIndex takes the accent colour; an
        // index outside 0..2 leaves all three inactive.
        for (i in 0 until 3) {
            BoxLayout.box(
                androidx.compose.foundation.a.b(
                    ComposeHelpers.clip(androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.b.b(empty, 6f), 8f), RoundShapes.circle),
                    if (i == selectedIndex) AppColors.accent else AppColors.inactive,
                    RectangleShapes.rectangle
                ),
                impl,
                0
            )
        }
        // Closes the loop's replace group, then the Row node opened by startReusableNode.
        impl.end(false)
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        // The restart lambda keeps the original arguments, so this scope can recompose on its own.
        scope.block = PageIndicatorRestart(selectedIndex, changed)
    }
}

fun OnboardingInfo(modifier: Modifier2, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1154496908)
    // With changed = 0 from PaywallScreen, an equal modifier gives dirty = 2, which allows
    // skipping. A new modifier gives 4, which forces the body to run.
    val dirty = (if (impl.changed(modifier)) 4 else 2) or changed
    if (impl.K(dirty and 1, (dirty and 3) != 2)) {
        val horizontal = Alignments.centerHorizontally
        val filled = modifier.then(androidx.compose.foundation.layout.c.b)
        val padding = 16f
        val padded = androidx.compose.foundation.layout.b.b(filled, padding)
        val measurePolicy = ColumnLayout.columnMeasurePolicy(horizontal, impl, 48)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = ComposeUtils.materializeModifier(impl, padded)
        val factory = UiNodeSetters.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, UiNodeSetters.setMeasurePolicy)
        NodeUpdater.set(impl, localMap, UiNodeSetters.setCompositionLocalMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            CompositeKeyUpdater.apply(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, UiNodeSetters.setModifier)
        val empty = EmptyModifier.INSTANCE
        // The weighted spacer takes all leftover height, pushing the title and text to the bottom
        // of the column.
        LayoutComposables.spacer(impl, WeightModifiers.weight(empty, 1.0f))
        val font = AppFonts.textFamily
        val titleSize = ComposeUtils.sp(25)
        val titleWeight = FontWeights.title
        TextComposables.text(StringResources.stringResource(impl, R.string.onboarding_info_title_0), null, 0L, titleSize, titleWeight, font, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 199680, 130454)
        LayoutComposables.spacer(impl, androidx.compose.foundation.layout.c.b(empty, padding))
        val fillWidth = androidx.compose.foundation.layout.c.a
        val textSize = ComposeUtils.sp(15)
        TextComposables.text(StringResources.stringResource(impl, R.string.onboarding_info_text_0), fillWidth, 0L, textSize, null, font, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 3120, 130484)
        LayoutComposables.spacer(impl, androidx.compose.foundation.layout.c.b(empty, 32f))
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ModifierRestartLambda(modifier, changed, 1)
    }
}

fun HeaderSection(title: String, subtitle: String, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-245200678)
    // Title change bits use 4 and 2, subtitle bits use 32 and 16; the 0x13 mask below tests both.
    val dirty = changed or (if (impl.changed(title)) 4 else 2) or (if (impl.changed(subtitle)) 32 else 16)
    if (impl.K(dirty and 1, (dirty and 0x13) != 18)) {
        val horizontal = Alignments.centerHorizontally
        val empty = EmptyModifier.INSTANCE
        val fillWidth = androidx.compose.foundation.layout.c.a
        val background = androidx.compose.foundation.a.b(fillWidth, ColorValue.headerBackground, RectangleShapes.rectangle)
        val padding = 16f
        val padded = androidx.compose.foundation.layout.b.b(background, padding)
        val measurePolicy = ColumnLayout.columnMeasurePolicy(horizontal, impl, 48)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = ComposeUtils.materializeModifier(impl, padded)
        val factory = UiNodeSetters.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, UiNodeSetters.setMeasurePolicy)
        NodeUpdater.set(impl, localMap, UiNodeSetters.setCompositionLocalMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            CompositeKeyUpdater.apply(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, UiNodeSetters.setModifier)
        val font = AppFonts.textFamily
        // dirty and 0xe forwards the title's change bits to the Text call.
        TextComposables.text(title, null, 0L, ComposeUtils.sp(25), FontWeights.title, font, 0L, null, 0L, 0, false, 0, 0, null, impl, (dirty and 0xe) or 0x30c00, 130966)
        LayoutComposables.spacer(impl, androidx.compose.foundation.layout.c.b(empty, padding))
        // Shifting right by 3 moves the subtitle's change bits into the first-parameter slot Text
        // reads.
        TextComposables.text(subtitle, fillWidth, 0L, ComposeUtils.sp(15), null, font, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, ((dirty shr 3) and 0xe) or 0xc30, 130484)
        LayoutComposables.spacer(impl, androidx.compose.foundation.layout.c.b(empty, 32f))
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ComposableRestartLambda(title, changed, 5, subtitle)
    }
}

fun CheckmarkFeature(text: String, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-1469219437)
    val dirty = changed or (if (impl.changed(text)) 4 else 2)
    if (impl.K(dirty and 1, (dirty and 3) != 2)) {
        val vertical = Alignments.featureVertical
        val empty = EmptyModifier.INSTANCE
        val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.start, vertical, impl, 48)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = ComposeUtils.materializeModifier(impl, empty)
        val factory = UiNodeSetters.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, UiNodeSetters.setMeasurePolicy)
        NodeUpdater.set(impl, localMap, UiNodeSetters.setCompositionLocalMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            CompositeKeyUpdater.apply(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, UiNodeSetters.setModifier)
        ImageComposables.image(PainterResources.painterResource(impl, R.drawable.ic_oobe_checkmark), null, null, null, 0.0f, impl, 48, 124)
        LayoutComposables.spacer(impl, androidx.compose.foundation.layout.c.e(10f))
        val color = AppColors.accent
        val font = AppFonts.textFamily
        TextComposables.text(text, null, color, ComposeUtils.sp(15), FontWeights.feature, font, 0L, null, 0L, 0, false, 0, 0, null, impl, (dirty and 0xe) or 0x30d80, 130962)
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = TextRestartLambda(changed, 3, text)
    }
}

fun PaywallScreen(subscription: SubscriptionInfo?, onLaunchBillingFlow: () -> Unit, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-393941056)
    val dirty = changed or (if (impl.changedInstance(subscription)) 4 else 2) or (if (impl.changedInstance(onLaunchBillingFlow)) 32 else 16)
    if (impl.K(dirty and 1, (dirty and 0x13) != 18)) {
        val current: ViewModelStoreOwner? = LocalViewModelStoreOwner.getCurrent(impl, 6)
        // Fails fast when the composition has no ViewModelStoreOwner, because the view model
        // cannot be scoped without one.
        if (current == null) {
            throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }
        // Owners without a default factory get empty creation extras.
        val extras = if (current is HasDefaultViewModelProviderFactory) current.defaultViewModelCreationExtras else CreationExtras.Empty
        val billingViewModel = viewModel(BillingViewModel::class, current, null, null, extras, impl, 0, 0) as BillingViewModel
        val state = billingViewModel.getState()
        val localContext = AndroidLocals.localContext
        val context = impl.consume(localContext) as Context
        // Only SHOWCASE mode draws anything. Other modes open and close an empty replace group, so
        // the group structure stays balanced across mode changes.
        if (state.mode == BillingMode.SHOWCASE) {
            impl.startReplaceGroup(-2046853319)
            val empty = EmptyModifier.INSTANCE
            val fillSize = androidx.compose.foundation.layout.c.b
            val backgroundColor = AppColors.background
            val background = androidx.compose.foundation.a.b(fillSize, backgroundColor, RectangleShapes.rectangle)
            val boxPolicy = BoxLayout.boxMeasurePolicy(false)
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap
            val materialized = ComposeUtils.materializeModifier(impl, background)
            val factory = UiNodeSetters.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            NodeUpdater.set(impl, boxPolicy, setMeasurePolicy)
            val setLocalMap = UiNodeSetters.setCompositionLocalMap
            NodeUpdater.set(impl, localMap, setLocalMap)
            val setKeyHash = UiNodeSetters.setCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                CompositeKeyUpdater.apply(keyHash, impl, keyHash, setKeyHash)
            }
            val setModifier = UiNodeSetters.setModifier
            NodeUpdater.set(impl, materialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.a.a
            val payWall = BillingPage.PayWall
            val emptyValue = ComposerConstants.empty
            val page = state.page
            // The video and gradient sit behind every page except PayWall. The else branch still
            // opens a group so the following end(false) stays paired.
            if (page != payWall) {
                impl.startReplaceGroup(-1425428481)
                VideoBackground(billingViewModel, boxScope.a(empty, Alignments.center), impl, 0)
                // Holds the measured height, starting at 0 until the size callback that captures
                // it stores a value. The gradient stops below read it, so both start at 0 on the
                // first pass.
                var heightValue = impl.rememberedValue()
                if (heightValue == emptyValue) {
                    heightValue = SnapshotStates.mutableStateOf(0)
                    impl.updateRememberedValue(heightValue)
                }
                val height = heightValue as SnapshotMutableState
                var onSize = impl.rememberedValue()
                if (onSize == emptyValue) {
                    onSize = CapturingLambda(height, 11)
                    impl.updateRememberedValue(onSize)
                }
                val measured = androidx.compose.ui.layout.a.c(fillSize, onSize as Function1<*, *>)
                // Gradient over the video, between 45% and 55% of the measured height
                val gradientStart = (height.value as Number).toInt() * 0.45f
                val gradientEnd = (height.value as Number).toInt() * 0.55f
                val gradientColors = ComposeCollections.listOf(ColorValue(ColorValue.gradientTop), ColorValue(backgroundColor))
                // Packs x = 0 into the high 32 bits and y into the low 32 bits of one Long, so
                // both gradient points sit on the left edge and the gradient runs vertically. With
                // a measured height of 2000, the stops fall at y = 900 and y = 1100.
                val start = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(gradientStart).toLong() and 0xffffffffL)
                val end = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(gradientEnd).toLong() and 0xffffffffL)
                BoxLayout.box(androidx.compose.foundation.a.a(measured, LinearGradientBrush(gradientColors, start, end)), impl, 0)
            } else {
                impl.startReplaceGroup(-1428405535)
            }
            impl.end(false)
            val ordinal = page.ordinal
            val bottomCenter = Alignments.bottomCenter
            // Page ordinal 0 shows OnboardingInfo, 1 to 3 show PlanSelector and 4 shows the skip
            // screen. Any other ordinal opens and closes an empty group and then throws
            // NoWhenBranchMatchedException, so a new BillingPage constant needs a branch here.
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                    if (ordinal != 4) {
                        impl.startReplaceGroup(-1154328806)
                        impl.end(false)
                        throw NoWhenBranchMatchedException()
                    }
                    impl.startReplaceGroup(-1424406163)
                    val skipContext = impl.consume(localContext) as Context
                    val contextChanged = impl.changedInstance(skipContext)
                    var effect = impl.rememberedValue()
                    if (contextChanged || effect == emptyValue) {
                        effect = ContextLaunchedEffect(skipContext, null)
                        impl.updateRememberedValue(effect)
                    }
                    // Keyed on the constant true, so the effect starts once when this branch
                    // enters composition. A lambda rebuilt after a context change does not restart
                    // it.
                    Effects.launchedEffect(impl, true, effect as Function2<*, *, *>)
                    val innerPolicy = BoxLayout.boxMeasurePolicy(false)
                    val innerKeyHash = impl.compoundKeyHash
                    val innerLocalMap = impl.currentCompositionLocalMap
                    val innerMaterialized = ComposeUtils.materializeModifier(impl, fillSize)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(impl, innerPolicy, setMeasurePolicy)
                    NodeUpdater.set(impl, innerLocalMap, setLocalMap)
                    if (impl.inserting || impl.rememberedValue() != innerKeyHash) {
                        CompositeKeyUpdater.apply(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(impl, innerMaterialized, setModifier)
                    // dirty and 0xe passes the subscription's change bits through unchanged.
                    ComposeHelpers.subscriptionContent(subscription, false, impl, dirty and 0xe, 2)
                    val skipAlignment = Alignments.topEnd
                    val skipModifier = androidx.compose.foundation.layout.c.c(androidx.compose.foundation.layout.b.d(boxScope.a(empty, skipAlignment), 50f, 16f, 0.0f, 9), 28f)
                    val actionChanged = impl.changedInstance(skipContext) or impl.changedInstance(billingViewModel)
                    var skipAction = impl.rememberedValue()
                    if (actionChanged || skipAction == emptyValue) {
                        skipAction = ContextViewModelAction(skipContext, billingViewModel, 1)
                        impl.updateRememberedValue(skipAction)
                    }
                    val onSkip = skipAction as Function0<*>
                    val inspector = StaticLambdas.clickInspector
                    val clickHandler = ClickHandler(onSkip)
                    // The padding is appended after the clickable, so it lies inside the clickable
                    // area of the skip icon.
                    val skipButton = androidx.compose.foundation.layout.b.b(skipModifier.then(ClickableElement(inspector, clickHandler)), 4f)
                    ImageComposables.image(PainterResources.painterResource(impl, R.drawable.ic_oobe_skip), skipButton, null, null, 0.0f, impl, 48, 120)
                    impl.end(true)
                    // Closes the inner Box node, then the ordinal-4 replace group.
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-1422700264)
                    PlanSelector(androidx.compose.foundation.layout.b.d(boxScope.a(empty, bottomCenter), 0.0f, 0.0f, 130f, 7), state, impl, 0)
                    impl.end(false)
                }
            } else {
                impl.startReplaceGroup(-1423094739)
                OnboardingInfo(androidx.compose.foundation.layout.b.d(boxScope.a(empty, bottomCenter), 0.0f, 0.0f, 90f, 7), impl, 0)
                impl.end(false)
            }
            val label: String
            if (page == payWall) {
                impl.startReplaceGroup(-1154257300)
                label = StringResources.stringResource(impl, R.string.start_free_trial).uppercase(Locale.ROOT)
                impl.end(false)
            } else {
                impl.startReplaceGroup(-1154254932)
                label = StringResources.stringResource(impl, R.string.button_continue).uppercase(Locale.ROOT)
                impl.end(false)
            }
            // The button scale starts at 0, so the button is drawn at zero size until the effect
            // or click action that capture this state write a new value.
            var scaleValue = impl.rememberedValue()
            if (scaleValue == emptyValue) {
                scaleValue = SnapshotStates.mutableStateOf(0.0f)
                impl.updateRememberedValue(scaleValue)
            }
            val scale = scaleValue as SnapshotMutableState
            val stateChanged = impl.changedInstance(state)
            var scaleEffect = impl.rememberedValue()
            if (stateChanged || scaleEffect == emptyValue) {
                scaleEffect = ButtonScaleEffect(state, scale, null)
                impl.updateRememberedValue(scaleEffect)
            }
            // Keyed on page, so the scale effect restarts on every page change. A lambda rebuilt
            // because state changed only takes effect at that point.
            Effects.launchedEffect(impl, page, scaleEffect as Function2<*, *, *>)
            val scaleX = (scale.value as Number).toFloat()
            val scaleY = (scale.value as Number).toFloat()
            // The scaling modifier is added only when a factor differs from 1, so at rest the
            // chain carries no extra layer. Both axes read the same state, so scaling is always
            // uniform.
            val scaled = if (scaleX != 1.0f || scaleY != 1.0f) {
                androidx.compose.ui.graphics.a.a(empty, scaleX, scaleY, 0.0f, null, false, 131068)
            } else {
                empty
            }
            val buttonModifier = androidx.compose.foundation.layout.b.c(
                androidx.compose.foundation.layout.c.b(
                    androidx.compose.foundation.layout.b.d(boxScope.a(scaled, bottomCenter).then(androidx.compose.foundation.layout.c.a), 0.0f, 0.0f, 48f, 7),
                    56f
                ),
                32f,
                0.0f,
                2
            )
            val shape = (impl.consume(ThemeLocals.localShapes) as ThemeShapes).buttonShape
            val colors = ButtonColorDefaults.buttonColors(if (page == payWall) AppColors.trialButton else AppColors.continueButton, impl)
            // Bits 0x70 hold the change state of onLaunchBillingFlow. A value of 32 means the
            // caller passed a different lambda, which forces a new click action.
            val clickChanged = impl.changedInstance(state) or ((dirty and 0x70) == 32) or impl.changedInstance(billingViewModel) or impl.changedInstance(context)
            var onClick = impl.rememberedValue()
            if (clickChanged || onClick == emptyValue) {
                onClick = ContinueClickAction(state, onLaunchBillingFlow, billingViewModel, context, scale)
                impl.updateRememberedValue(onClick)
            }
            Buttons.button(onClick as Function0<*>, buttonModifier, false, shape, colors, null, null, ComposableLambdas.rememberComposableLambda(486463569, TextContentLambda(label, 2), impl), impl, 805306368, 484)
            // Closes the Box node; the next end closes the SHOWCASE replace group.
            impl.end(true)
        } else {
            impl.startReplaceGroup(-2049777022)
        }
        impl.end(false)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ComposableRestartLambda(subscription, changed, 6, onLaunchBillingFlow)
    }
}

fun VideoBackground(billingViewModel: BillingViewModel?, modifier: Modifier2, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(1171578219)
    val dirty = (if (impl.changedInstance(billingViewModel)) 4 else 2) or changed or (if (impl.changed(modifier)) 32 else 16)
    if (impl.K(dirty and 1, (dirty and 0x13) != 18)) {
        val context = impl.consume(AndroidLocals.localContext) as Context
        var viewValue = impl.rememberedValue()
        val emptyValue = ComposerConstants.empty
        // The VideoView is created once per call site with the context current at that moment and
        // reused afterwards. A later context change does not rebuild it.
        if (viewValue == emptyValue) {
            viewValue = VideoView(context)
            impl.updateRememberedValue(viewValue)
        }
        val videoView = viewValue as VideoView
        val setupChanged = impl.changedInstance(videoView) or impl.changedInstance(context) or impl.changedInstance(billingViewModel)
        var setup = impl.rememberedValue()
        if (setupChanged || setup == emptyValue) {
            setup = VideoSetupEffect(videoView, context, billingViewModel, null)
            impl.updateRememberedValue(setup)
        }
        // Keyed on the remembered view, which stays the same instance, so the setup effect runs
        // once. Lambdas rebuilt after context or view-model changes do not restart it.
        Effects.launchedEffect(impl, videoView, setup as Function2<*, *, *>)
        val filled = modifier.then(androidx.compose.foundation.layout.c.a)
        val viewChanged = impl.changedInstance(videoView)
        var factoryValue = impl.rememberedValue()
        if (viewChanged || factoryValue == emptyValue) {
            // The factory hands back the remembered VideoView instead of creating one, so the same
            // view survives factory rebuilds.
            factoryValue = CapturingLambda(videoView, 12)
            impl.updateRememberedValue(factoryValue)
        }
        val factory = factoryValue as Function1<*, *>
        var update = impl.rememberedValue()
        // This update lambda captures nothing, so it is remembered once and never rebuilt.
        if (update == emptyValue) {
            update = ViewLambda(19)
            impl.updateRememberedValue(update)
        }
        androidx.compose.ui.viewinterop.a.a(factory, filled, update as Function1<*, *>, impl, 384)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ComposableRestartLambda(billingViewModel, changed, 7, modifier)
    }
}

fun ContextViewHost(modifier: Modifier2, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(976132627)
    if (impl.K(changed and 1, (changed and 3) != 2)) {
        val context = impl.consume(AndroidLocals.localContext) as Context
        val filled = modifier.then(androidx.compose.foundation.layout.c.a)
        var factoryValue = impl.rememberedValue()
        val emptyValue = ComposerConstants.empty
        if (factoryValue == emptyValue) {
            factoryValue = ViewLambda(18)
            impl.updateRememberedValue(factoryValue)
        }
        val factory = factoryValue as Function1<*, *>
        val contextChanged = impl.changedInstance(context)
        var update = impl.rememberedValue()
        // The update lambda is rebuilt when the context changes, while the factory stays the same
        // instance.
        if (contextChanged || update == emptyValue) {
            update = ContextViewUpdate(context, 0)
            impl.updateRememberedValue(update)
        }
        androidx.compose.ui.viewinterop.a.a(factory, filled, update as Function1<*, *>, impl, 6)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ModifierRestartLambda(modifier, changed, 0)
    }
}

fun PlanSelector(modifier: Modifier2, state: BillingViewState?, composer: Composer?, changed: Int) {
    val impl = composer as ComposerImpl
    impl.startRestartGroup(-744766202)
    val dirty = (if (impl.changed(modifier)) 4 else 2) or changed or (if (impl.changedInstance(state)) 32 else 16)
    if (impl.K(dirty and 1, (dirty and 0x13) != 18)) {
        val horizontal = Alignments.centerHorizontally
        val fillWidth = androidx.compose.foundation.layout.c.a
        val background = androidx.compose.foundation.a.b(modifier.then(fillWidth), AppColors.background, RectangleShapes.rectangle)
        val measurePolicy = ColumnLayout.columnMeasurePolicy(horizontal, impl, 48)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentCompositionLocalMap
        val materialized = ComposeUtils.materializeModifier(impl, background)
        val factory = UiNodeSetters.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(impl, measurePolicy, UiNodeSetters.setMeasurePolicy)
        NodeUpdater.set(impl, localMap, UiNodeSetters.setCompositionLocalMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            CompositeKeyUpdater.apply(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, UiNodeSetters.setModifier)
        // state must be non-null here, even though the parameter is nullable; the !! throws
        // NullPointerException otherwise.
        val page = state!!.page
        val initialIndex = page.pageIndex
        var pageCountValue = impl.rememberedValue()
        val emptyValue = ComposerConstants.empty
        if (pageCountValue == emptyValue) {
            pageCountValue = ProviderLambda(7)
            impl.updateRememberedValue(pageCountValue)
        }
        val pageCount = pageCountValue as Function0<*>
        val inputs = arrayOfNulls<Any>(0)
        val saver = DefaultPagerState.Saver
        // changed(0.0f) compares a constant, so only initialIndex can invalidate the remembered
        // factory.
        val factoryChanged = impl.changed(initialIndex) or impl.changed(0.0f)
        var stateFactory = impl.rememberedValue()
        if (factoryChanged || stateFactory == emptyValue) {
            stateFactory = PagerStateFactory(initialIndex, pageCount)
            impl.updateRememberedValue(stateFactory)
        }
        // rememberSaveable gets no inputs, so the factory runs only when there is no saved value.
        // Later changes of pageIndex reach the pager through PageSyncEffect, not through a new
        // initial page.
        val pagerState = ComposeCollections.rememberSaveable(inputs, saver, stateFactory as Function0<*>, impl, 0, 4) as DefaultPagerState
        // Reassigned on every composition, so a pager state restored through the Saver also gets
        // the current page-count provider.
        pagerState.pageCountState.value = pageCount
        val currentIndex = page.pageIndex
        val syncChanged = impl.changed(pagerState) or impl.changedInstance(state)
        var sync = impl.rememberedValue()
        if (syncChanged || sync == emptyValue) {
            sync = PageSyncEffect(pagerState, state, null)
            impl.updateRememberedValue(sync)
        }
        // Keyed on the page index, so the sync effect restarts each time state moves to another
        // page.
        Effects.launchedEffect(impl, currentIndex, sync as Function2<*, *, *>)
        LayoutComposables.pager(pagerState, androidx.compose.foundation.layout.c.f(fillWidth), null, null, 0.0f, null, null, false, null, null, null, impl, 100663344)
        // PageIndicator draws three dots, so only page indices 0 to 2 get a highlighted dot.
        PageIndicator(currentIndex, impl, 6)
        impl.end(true)
    } else {
        impl.skipToGroupEnd()
    }
    val scope = impl.endRestartGroup()
    if (scope != null) {
        scope.block = ComposableRestartLambda(modifier, changed, 4, state)
    }
}

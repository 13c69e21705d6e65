/*
 * Draws the onboarding showcase in Compose: a looping, muted video behind either the intro text,
 * one of three plan pages or the paywall, with one button at the bottom. PaywallScreen reads the
 * mode and page from BillingViewModel's state and picks what to draw. The button passes clicks to
 * ContinueClickAction, which either calls the billing callback or asks the view model for the next
 * page. Each page change restarts ButtonScaleEffect, so the button grows in again. VideoBackground
 * hands the prepared MediaPlayer to the view model, and PlanSelector keeps a three-page pager in
 * step with the state's page index.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager
import android.widget.VideoView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.talvofen.speedcam.R
import com.talvofen.speedcam.compose.PayWallScreen
import java.util.Locale

/** The showcase's colours. */
object AppColors {
    val accent = Color(0xFF0080FF)
    /**
     * Alpha 0x4D is 77 of 255, so about 30% opacity.
     */
    val inactive = Color(0x4D333333)
    val background = Color.White
    val headerBackground = Color.White
    /**
     * Alpha 0, so white that is fully transparent, which lets the video show through above the
     * gradient.
     */
    val gradientTop = Color(0x00FFFFFF)
    val trialButton = Color(0xFF59AC4F)
    val continueButton = Color(0xFF0080FF)
}

/** The showcase's font and weights. */
object AppFonts {
    val textFamily = FontFamily.SansSerif
    val title = FontWeight.Bold
    val feature = FontWeight.Medium
}

@Composable
fun PageIndicator(selectedIndex: Int) {
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The dot count is fixed at three to match the pager in PlanSelector; a selectedIndex
        // outside 0..2 leaves every dot inactive.
        for (i in 0 until 3) {
            Box(
                Modifier.padding(6.dp).size(8.dp).clip(CircleShape)
                    .background(if (i == selectedIndex) AppColors.accent else AppColors.inactive)
            )
        }
    }
}

@Composable
fun OnboardingInfo(modifier: Modifier) {
    Column(modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The weighted spacer takes all free height, which pushes the title and text to the bottom
        // of the full-size column.
        Spacer(Modifier.weight(1.0f))
        Text(stringResource(R.string.onboarding_info_title_0), fontSize = 25.sp, fontWeight = AppFonts.title,
            fontFamily = AppFonts.textFamily, textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.onboarding_info_text_0), Modifier.fillMaxWidth(), fontSize = 15.sp,
            fontFamily = AppFonts.textFamily, textAlign = TextAlign.Center)
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun HeaderSection(title: String, subtitle: String) {
    Column(
        Modifier.fillMaxWidth().background(AppColors.headerBackground).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, fontSize = 25.sp, fontWeight = AppFonts.title, fontFamily = AppFonts.textFamily)
        Spacer(Modifier.height(16.dp))
        Text(subtitle, Modifier.fillMaxWidth(), fontSize = 15.sp, fontFamily = AppFonts.textFamily,
            textAlign = TextAlign.Center)
        Spacer(Modifier.height(32.dp))
    }
}

@Composable
fun CheckmarkFeature(text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null content description marks the checkmark as decorative for accessibility services.
        Image(painterResource(R.drawable.ic_oobe_checkmark), null)
        Spacer(Modifier.width(10.dp))
        Text(text, color = AppColors.accent, fontSize = 15.sp, fontWeight = AppFonts.feature,
            fontFamily = AppFonts.textFamily)
    }
}

@Composable
fun PaywallScreen(subscription: SubscriptionInfo?, onLaunchBillingFlow: () -> Unit) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // VideoBackground below receives the same view model whose state is read here.
    val billingViewModel: BillingViewModel = viewModel()
    val state = billingViewModel.state
    val context = LocalContext.current
    // Only SHOWCASE mode draws anything.
    if (state.mode == BillingMode.SHOWCASE) {
        Box(Modifier.fillMaxSize().background(AppColors.background)) {
            val page = state.page
            // The video and gradient sit behind every page except PayWall.
            if (page != BillingPage.PayWall) {
                VideoBackground(billingViewModel, Modifier.align(Alignment.Center))
                // Holds the measured height, 0 until the first size callback.
                val height = remember { mutableStateOf(0) }
                // Gradient over the video, between 45% and 55% of the measured height, running
                // down the left edge.
                val gradient = Brush.linearGradient(
                    listOf(AppColors.gradientTop, AppColors.background),
                    Offset(0f, height.value * 0.45f),
                    Offset(0f, height.value * 0.55f)
                )
                // onSizeChanged writes the height, which triggers recomposition with real offsets.
                // Example: at 2000 px the video is fully visible above y = 900, fades between 900
                // and 1100, and is covered by white below 1100. On the first frame both offsets
                // are 0.
                Box(Modifier.fillMaxSize().onSizeChanged { height.value = it.height }.background(gradient))
            }
            // Page ordinal 0 shows OnboardingInfo, 1 to 3 show PlanSelector and 4 the paywall.
            when (page.ordinal) {
                0 -> OnboardingInfo(Modifier.align(Alignment.BottomCenter).padding(bottom = 90.dp))
                // The bottom padding is larger than the 90 dp used for OnboardingInfo.
                1, 2, 3 -> PlanSelector(Modifier.align(Alignment.BottomCenter).padding(bottom = 130.dp), state)
                4 -> {
                    // The paywall counts as shown once it is reached.
                    LaunchedEffect(true) {
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putBoolean("key_subscription_first_time_showed", true).apply()
                    }
                    Box(Modifier.fillMaxSize()) {
                        // subscription is used only here; it is passed through to the paywall
                        // content.
                        PayWallScreen(subscription)
                        Image(
                            painterResource(R.drawable.ic_oobe_skip), stringResource(R.string.skip),
                            Modifier.align(Alignment.TopEnd).padding(top = 50.dp, end = 16.dp).size(28.dp)
                                .clickable {
                                    AnalyticsLogger.logEvent(context, "in_apps_category", "PAYWALL_SKIPPED")
                                    // Because only SHOWCASE mode draws, leaving it removes the
                                    // whole showcase from composition.
                                    billingViewModel.setMode(BillingMode.NEED_EXIT)
                                }
                                .padding(4.dp)
                        )
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
            // Locale.ROOT keeps the uppercasing independent of the device language, avoiding
            // locale rules such as Turkish dotted i.
            val label = stringResource(if (page == BillingPage.PayWall) R.string.start_free_trial else R.string.button_continue)
                .uppercase(Locale.ROOT)
            // The button grows from zero each time the page changes.
            val scale = remember { mutableStateOf(0.0f) }
            LaunchedEffect(page) { ButtonScaleEffect(scale) }
            // The padding and height come before Button's own surface, so the visible button is 56
            // dp tall, 32 dp in from each side and 48 dp above the bottom. The scale is applied to
            // the whole padded box around its centre.
            Button(
                onClick = { ContinueClickAction(state, onLaunchBillingFlow, billingViewModel, context, scale) },
                modifier = Modifier.align(Alignment.BottomCenter)
                    .graphicsLayer(scaleX = scale.value, scaleY = scale.value)
                    .fillMaxWidth().padding(bottom = 48.dp).height(56.dp).padding(horizontal = 32.dp),
                shape = MaterialTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (page == BillingPage.PayWall) AppColors.trialButton else AppColors.continueButton
                )
            ) {
                Text(label)
            }
        }
    }
}

/** Grows the showcase button from nothing to its size. */
suspend fun ButtonScaleEffect(scale: MutableState<Float>) {
    // animateTo with no spec uses the default spring; each frame's value is copied into scale, and
    // graphicsLayer reads it.
    val animatable = Animatable(0f)
    animatable.animateTo(1f) { scale.value = value }
}

/**
 * The showcase button: the paywall starts the purchase, every other page goes to the next one.
 */
fun ContinueClickAction(
    state: BillingViewState,
    onLaunchBillingFlow: () -> Unit,
    billingViewModel: BillingViewModel,
    context: Context,
    scale: MutableState<Float>
) {
    if (state.page == BillingPage.PayWall) {
        // On the paywall the button does not reset the scale, so it stays fully grown while the
        // billing flow runs.
        onLaunchBillingFlow()
    } else {
        // Hides the button at once; it grows back when the page change restarts the LaunchedEffect
        // keyed on page.
        scale.value = 0f
        billingViewModel.nextPage(context)
    }
}

@Composable
fun VideoBackground(billingViewModel: BillingViewModel?, modifier: Modifier) {
    val context = LocalContext.current
    // The VideoView is created once per call site and reused afterwards.
    val videoView = remember { VideoView(context) }
    // Keyed on the remembered view, so the listeners are installed once per VideoView rather than
    // on every recomposition.
    LaunchedEffect(videoView) {
        // The player of the showcase's video loops and stays silent; the showcase clock
        // (UpdateTimerTask) moves it to the part of the page shown.
        videoView.setOnPreparedListener { player ->
            player.isLooping = true
            player.setVolume(0f, 0f)
            // The player reaches the view model only after preparation, so it is absent until the
            // video is ready; with a null view model it is never shared.
            billingViewModel?.mediaPlayer = player
            videoView.start()
        }
        // Returning true marks the error as handled, so VideoView shows no error dialog and does
        // not call a completion listener.
        videoView.setOnErrorListener { _, _, _ -> true }
    }
    // The factory returns the remembered view, so the same VideoView stays attached across
    // recompositions.
    AndroidView(factory = { videoView }, modifier = modifier.fillMaxWidth())
}

@Composable
fun PlanSelector(modifier: Modifier, state: BillingViewState?) {
    Column(modifier.fillMaxWidth().background(AppColors.background), horizontalAlignment = Alignment.CenterHorizontally) {
        // state must be non-null here, even though the parameter is nullable.
        val page = state!!.page
        // initialPage is used only when the pager state is first created; later page changes reach
        // the pager through the effect below.
        val pagerState = rememberPagerState(initialPage = page.pageIndex) { 3 }
        // Keyed on the page index, so the pager follows each move of the state to another page.
        LaunchedEffect(page.pageIndex) { pagerState.animateScrollToPage(page.pageIndex) }
        // index runs from 0 to 2, matching the three entries in each PLAN_ array.
        HorizontalPager(pagerState, Modifier.fillMaxWidth().wrapContentHeight()) { index ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                HeaderSection(stringResource(PLAN_TITLES[index]), stringResource(PLAN_TEXTS[index]))
                CheckmarkFeature(stringResource(PLAN_FEATURES[index]))
            }
        }
        // The dots follow the state's page index, not the pager's current page.
        PageIndicator(page.pageIndex)
    }
}

/**
 * The three arrays are indexed together by the pager page, and each must keep exactly three
 * entries to match the pager's page count.
 */
private val PLAN_TITLES = intArrayOf(R.string.onboarding_title_1, R.string.onboarding_title_2, R.string.onboarding_title_3)
private val PLAN_TEXTS = intArrayOf(R.string.onboarding_text_1, R.string.onboarding_text_2, R.string.onboarding_text_3)
val PLAN_FEATURES = intArrayOf(R.string.premium_feature_no_ads, R.string.premium_feature_voice, R.string.premium_feature_auto_update)

package com.talvofen.speedcam.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.talvofen.speedcam.R
import unnamed.CheckmarkFeature
import unnamed.HeaderSection
import unnamed.PLAN_FEATURES
import unnamed.SubscriptionInfo

/**
 * The premium plan: its price and free trial as the store offers them, and what it brings. With
 * showCheckSign the user has it already.
 */
@Composable
fun PayWallScreen(subscription: SubscriptionInfo? = null, showCheckSign: Boolean = false) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (showCheckSign) {
            Image(painterResource(R.drawable.ic_oobe_checkmark), null, Modifier.size(64.dp))
        }
        val price = when {
            subscription == null -> stringResource(R.string.paywall_subtitle)
            subscription.trialPeriod.isEmpty() -> stringResource(R.string.paywall_price, subscription.price, subscription.billingPeriod)
            else -> stringResource(R.string.paywall_trial_then_price, subscription.trialPeriod, subscription.price, subscription.billingPeriod)
        }
        HeaderSection(stringResource(R.string.paywall_title), price)
        for (feature in PLAN_FEATURES) {
            CheckmarkFeature(stringResource(feature))
        }
    }
}

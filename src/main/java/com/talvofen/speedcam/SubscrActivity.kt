package com.talvofen.speedcam

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.BillingManager
import unnamed.BillingMode
import unnamed.BillingViewModel
import unnamed.CallbackAdapter
import unnamed.SubscrScreen

/**
 * The subscription screen: the showcase with the paywall of the annual plan, or the subscription
 * the user has, bought through the store's billing. It ends on the main screen.
 */
class SubscrActivity : ComponentActivity() {

    /** Why the screen was opened, in EXTRA_MODE. */
    enum class TargetMode {
        NORMAL,
        TRY_TO_RESTORE,
        APP_LAUNCHED
    }

    companion object {
        const val EXTRA_MODE = "EXTRA_MODE"

        /** The class's Compose stability, which callers read. */
        const val STATE = 0
    }

    lateinit var targetMode: TargetMode
    val viewModel: BillingViewModel by viewModels()
    lateinit var billingUtils: BillingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetMode = intent.getSerializableExtra(EXTRA_MODE) as? TargetMode ?: TargetMode.NORMAL
        Log.d("SubscrScreen", "onCreate targetMode $targetMode")
        billingUtils = BillingManager(this, CallbackAdapter(this))
        billingUtils.targetMode = targetMode
        setContent { SubscrScreen(this) }
    }

    override fun onDestroy() {
        billingUtils.disconnectFromClient()
        super.onDestroy()
    }

    /** Shown while the store answers. */
    @Composable
    fun defaultContent() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /** The store says the plan is bought already: the screen ends on the main screen. */
    fun showSuccessDialog() {
        if (isFinishing) return
        AlertDialog.Builder(this)
            .setMessage(R.string.ads_successfully_disabled)
            .setPositiveButton(R.string.button_ok) { _, _ -> viewModel.setMode(BillingMode.NEED_EXIT) }
            .setCancelable(false)
            .show()
    }
}

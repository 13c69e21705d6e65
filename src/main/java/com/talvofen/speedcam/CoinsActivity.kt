package com.talvofen.speedcam

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.talvofen.speedcam.coins.CoinsViewModel
import com.talvofen.speedcam.coins.model.InventoryType
import com.talvofen.speedcam.databinding.ActivityCoinsBinding
import com.talvofen.speedcam.databinding.CoinSpendItemBinding
import unnamed.CoinsObserver
import com.talvofen.speedcam.util.SharedPreferences

/**
 * Spends the user's coins on inventories: each type with its price and a button that buys it on
 * the server. The coin total follows the stored profile.
 */
class CoinsActivity : AppCompatActivity() {

    lateinit var binding: ActivityCoinsBinding
    private val viewModel: CoinsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoinsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.coins_title)
        binding.toolbar.setNavigationOnClickListener { CoinsObserver(this, 0).invoke(it) }

        val content = binding.contentLayout
        content.tvTitle.setText(R.string.coins_spend_title)
        content.totalCoinsSubtitle.setText(R.string.coins_total_subtitle)
        for (type in InventoryType.values()) {
            val item = CoinSpendItemBinding.inflate(layoutInflater, content.coinsItemsContainer, true)
            item.tvCost.text = type.cost.toString()
            item.tvCostTitle.text = getString(titleOf(type))
            item.tvPurchaseBt.setOnClickListener { viewModel.purchaseInventory(applicationContext, type) }
        }

        viewModel.uiState.observe(this) { CoinsObserver(this, 1).invoke(it) }
        SharedPreferences.getUserProfileLiveData(this).observe(this) { CoinsObserver(this, 2).invoke(it) }
    }

    private fun titleOf(type: InventoryType): Int = when (type) {
        InventoryType.ENABLE_VOICE_NOTIFICATION -> R.string.coins_item_voice_notification
        InventoryType.DISABLE_ADS_24 -> R.string.coins_item_disable_ads_24
        InventoryType.DISABLE_ADS_WEEK -> R.string.coins_item_disable_ads_week
        InventoryType.INCREASE_MY_RATING_1 -> R.string.coins_item_increase_rating
    }
}

package io.garvotix.exchange.kline.ui.pricenoti

import android.app.Activity
import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityNotificationDetailBinding
import io.garvotix.exchange.kline.ui.pricenoti.fragment.PriceNotificationCashAndMarginListFragment

/**
 * Alerts already set on the market of the symbol in the "symbol" extra (futures for symbols with
 * "-", spot otherwise), with deletion, and an entry to add another alert for the symbol.
 */
class NotificationDetailActivity : BaseActivity() {

    lateinit var binding: ActivityNotificationDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val symbol = intent.getStringExtra("symbol") ?: ""

        binding.ivBack.setOnClickListener { finish() }
        binding.tvAdd.setOnClickListener { PriceNotificationLauncher.start(this, symbol, false) }
        if (savedInstanceState == null) {
            val assetType = if (symbol.contains("-")) "1" else "2"
            supportFragmentManager.beginTransaction()
                .replace(binding.flContent.id, PriceNotificationCashAndMarginListFragment.newInstance(assetType, symbol))
                .commit()
        }
    }

    /**
     * A newly added alert (request 10) reloads the list and is passed on to the caller.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            supportFragmentManager.fragments.filterIsInstance<PriceNotificationCashAndMarginListFragment>()
                .forEach { it.requestList() }
        }
    }

    companion object {
        fun start(act: Activity, symbol: String?) {
            NotificationDetailNavigator.start(act, symbol)
        }
    }
}

package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityCashOrderListRecordBinding

/**
 * Spot order history. Extras: EXTRA_SYMBOL (the symbol to filter by, none for all) and
 * EXTRA_CATEGORY (the account category, "CASH" for spot); both go to SpotOrderRecordFragment.
 */
class CashOrderListRecordActivity : BaseActivity() {

    lateinit var binding: ActivityCashOrderListRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashOrderListRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(ActivityClickListener(this, 0))

        if (savedInstanceState == null) {
            val fragment = SpotOrderRecordFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SYMBOL, intent.getStringExtra(EXTRA_SYMBOL))
                    putString(EXTRA_CATEGORY, intent.getStringExtra(EXTRA_CATEGORY) ?: "CASH")
                }
            }
            supportFragmentManager.beginTransaction()
                .replace(binding.flContainer.id, fragment)
                .commit()
        }
    }

    companion object {
        const val EXTRA_SYMBOL = "extra_symbol"
        const val EXTRA_CATEGORY = "extra_category"

        /** Same extra as EXTRA_SYMBOL. */
        const val KEY_SYMBOL = EXTRA_SYMBOL

        /** Same extra as EXTRA_CATEGORY. */
        const val KEY_TRADE_TYPE = EXTRA_CATEGORY
    }
}

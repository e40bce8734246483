package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.os.Bundle
import app.popup2.ClickRouter
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivitySimpleMarginOrderHistoryBinding

/**
 * Filled margin orders of one symbol and side in a time span, reached from the order marks of the
 * k-line chart. The extras are passed on to SimpleMarginOrderListRecordFragment.
 */
class SimpleMarginOrderHistoryActivity : BaseActivity() {

    lateinit var binding: ActivitySimpleMarginOrderHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleMarginOrderHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(ClickRouter(this, 7))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.flContainer.id, SimpleMarginOrderListRecordFragment().apply {
                    arguments = intent.extras ?: Bundle()
                })
                .commit()
        }
    }
}

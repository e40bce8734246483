package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityCashAccountAboutBinding

/**
 * Explains the figures of the dashboard's asset list: the basic (balances) and advanced (exposure)
 * modes, the total assets and the margin, futures and earn balances.
 */
class ActivityCashAccountAbout : BaseActivity() {

    lateinit var binding: ActivityCashAccountAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCashAccountAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
    }
}

/*
 * An explanation screen inflated from its binding, where back finishes the activity and the trade
 * button's click goes to ClickHandler with this activity and action 0.
 */
package io.garvotix.exchange.market.ui.etf.about

import android.os.Bundle
import app.click.ClickHandler
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityEtfAboutBinding

/** What leveraged ETFs are, with a button that opens BTC3L spot trading. */
class EtfAboutActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the listeners are set.
     */
    lateinit var binding: ActivityEtfAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEtfAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.btnTrade.setOnClickListener(ClickHandler(this, 0))
    }
}

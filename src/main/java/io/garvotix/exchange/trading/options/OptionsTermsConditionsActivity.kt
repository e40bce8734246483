package io.garvotix.exchange.trading.options

import android.os.Bundle
import app.click.ClickHandler
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActOptionsTermsConditionsBinding

/**
 * Terms and conditions of options trading. The button at the bottom and the toolbar's back
 * arrow both close the screen.
 */
class OptionsTermsConditionsActivity : BaseActivity() {

    lateinit var binding: ActOptionsTermsConditionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActOptionsTermsConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 19))
        binding.actionButton.setOnClickListener(ClickHandler(this, 19))
    }
}

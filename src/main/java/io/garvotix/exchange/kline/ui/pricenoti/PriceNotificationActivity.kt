/*
 * The screen reads the symbol from its intent, shows the current price from MarketAllViewModel,
 * and keeps the chosen condition and frequency as LiveData in PriceNotiViewModel. The two choice
 * dialogs open with those values, and the observers redraw the labels and the input hint from
 * them. Submitting checks the input, builds the request fields and hands them to the view model.
 * Its addPriceNotificationLiveData results drive the loading state and, on success, end the
 * screen. In onCreate, viewModel is set before any listener or observer can use it.
 */
package io.garvotix.exchange.kline.ui.pricenoti

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityPriceNotificationBinding
import io.garvotix.exchange.kline.ui.pricenoti.dialog.DialogChooseFrequency
import io.garvotix.exchange.kline.ui.pricenoti.dialog.DialogChooseNotiType
import io.garvotix.exchange.kline.ui.pricenoti.type.FrequencyType
import io.garvotix.exchange.kline.ui.pricenoti.type.NotificationType
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.utils.DecimalUtil
import toast.ToastUtils
import java.math.BigDecimal

/**
 * Creates a price alert for the symbol in the "symbol" extra: a condition, a target price or
 * percentage, and how often it fires. A created alert ends the screen with RESULT_OK, which the
 * K-line screen (request 10) reads to refresh its alert icon.
 */
class PriceNotificationActivity : BaseActivity() {

    lateinit var binding: ActivityPriceNotificationBinding
    lateinit var viewModel: PriceNotiViewModel

    /**
     * Empty string when the intent has no "symbol" extra, and that empty string is then used for
     * the price lookups and the request.
     */
    private var symbol: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPriceNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[PriceNotiViewModel::class.java]
        symbol = intent.getStringExtra("symbol") ?: ""

        binding.tvSymbol.text = symbol
        val price = MarketAllViewModel.getEntity(symbol)?.c
        // Without a market entity for the symbol the price shows as "--".
        binding.tvCurrentPrice.text = getString(R.string.trading_price_alert_current) + ": " + (price ?: "--")

        binding.ivBack.setOnClickListener { finish() }
        binding.tvCondition.setOnClickListener {
            // Requires notificationType to already hold a value; the !! throws if it is null.
            DialogChooseNotiType.newInstance(viewModel.notificationType.value!!)
                .show(supportFragmentManager, "noti_type")
        }
        binding.tvFrequency.setOnClickListener {
            DialogChooseFrequency.newInstance(viewModel.frequencyType.value!!)
                .show(supportFragmentManager, "noti_frequency")
        }
        binding.btnSubmit.setOnClickListener { submit() }

        viewModel.notificationType.observe(this) { type ->
            binding.tvCondition.text = getString(R.string.trading_price_alert_condition) + ": " + conditionText(type)
            // The hint asks for a percentage for every condition except the two price conditions.
            binding.etValue.hint = if (isPercentType(type)) {
                getString(R.string.trading_price_alert_value_percent)
            } else {
                getString(R.string.trading_price_alert_value_price)
            }
            // The 24-hour conditions cannot fire always, so that choice falls back to once.
            if (type.isH24() && viewModel.frequencyType.value == FrequencyType.ALWAYS) {
                // Assigning here also runs the frequency observer below, so the frequency label
                // follows the change.
                viewModel.frequencyType.value = FrequencyType.ONLY_ONCE
            }
        }
        viewModel.frequencyType.observe(this) { frequency ->
            binding.tvFrequency.text = getString(R.string.trading_price_alert_frequency) + ": " + frequencyText(frequency)
        }
        viewModel.addPriceNotificationLiveData.observe(this) {
            // Called for every result, including the loading one, so the loading state follows the
            // request.
            updateLoading(it, true)
            if (it.isSuccess()) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * PRICE_RISES and PRICE_DROP take a price; RISES_UP, H24_RISES_UP and H24_PRICE_DROP take a
     * percentage.
     */
    private fun isPercentType(type: NotificationType) = type != NotificationType.PRICE_RISES && type != NotificationType.PRICE_DROP

    /**
     * The when must cover every NotificationType, so a new constant will not compile until it has
     * a string here.
     */
    private fun conditionText(type: NotificationType): String = getString(
        when (type) {
            NotificationType.PRICE_RISES -> R.string.app_noti_alert_type_price_up_to
            NotificationType.PRICE_DROP -> R.string.app_noti_alert_type_price_down_to
            NotificationType.RISES_UP -> R.string.app_noti_alert_type_rises_up_to
            NotificationType.H24_RISES_UP -> R.string.app_noti_alert_type_h24_increase
            NotificationType.H24_PRICE_DROP -> R.string.app_noti_alert_type_h24_decrease
        }
    )

    private fun frequencyText(frequency: FrequencyType): String = getString(
        when (frequency) {
            FrequencyType.ONLY_ONCE -> R.string.app_noti_frequency_only_once
            FrequencyType.ONCE_A_DAY -> R.string.app_noti_frequency_once_a_day
            FrequencyType.ALWAYS -> R.string.app_noti_frequency_aways
        }
    )

    /**
     * Price conditions send the entered price; percentage conditions send the entered percent as
     * a fraction (5 becomes 0.05). The current price goes along as the starting price.
     */
    private fun submit() {
        val input = DecimalUtil.getSafeDouble(binding.etValue.text.toString())
        // Zero and negative values stop here with a toast, before any request is built.
        if (input <= 0.0) {
            ToastUtils.showShort(getString(R.string.trading_price_alert_input_tips))
            return
        }
        // Falls back to PRICE_RISES, a price condition, if no type is set.
        val type = viewModel.notificationType.value ?: NotificationType.PRICE_RISES
        // "0" is sent as the starting price when the market has no entry for the symbol.
        val initPrice = MarketAllViewModel.getEntity(symbol)?.c ?: "0"
        val percent = if (isPercentType(type)) {
            // Dividing by 100 always terminates, so no rounding mode is needed. For example 12.5
            // becomes "0.125", and toPlainString keeps small results such as 0.000001 out of
            // exponent form.
            BigDecimal.valueOf(input).divide(BigDecimal(100)).toPlainString()
        } else {
            "0"
        }
        // The typed text is sent as entered, not the parsed double, so its digits are kept
        // exactly.
        val expectPrice = if (isPercentType(type)) "0" else binding.etValue.text.toString()
        // Symbols containing "-" are sent with asset type "1", all others with "2".
        val assetType = if (symbol.contains("-")) "1" else "2"
        viewModel.addPriceNotification(symbol, assetType, expectPrice, percent, initPrice)
    }

    companion object {
        fun start(act: Activity, symbol: String?, fromKline: Boolean) {
            // A null symbol is passed on as an empty string.
            PriceNotificationLauncher.start(act, symbol ?: "", fromKline)
        }
    }
}

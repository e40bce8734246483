/*
 * Loads a position once and keeps it in cancelResult, which both the first response and every
 * matching price push replace. Each replacement runs showPosition. That method stores the size as
 * sellAmount, sets the seek bar maximum to it, and recomputes the estimate from the amount field.
 * handleSellMessage makes the replacement from a push by copying the position with the new price.
 * A successful sell arriving through sellResult shows a toast and closes the screen.
 */
package io.garvotix.exchange.trading.options.position

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher
import io.garvotix.exchange.account.ui.login.SsoFlowCallback
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityOptPositionSellDetailBinding
import io.garvotix.exchange.trading.options.contracts.ContractsViewModel
import io.garvotix.exchange.trading.options.entity.OptionPosition
import io.garvotix.exchange.trading.options.helper.OptionWs
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import org.json.JSONObject
import toast.ToastUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Sells part or all of an options position ("id" extra) at the instrument's live price. The
 * amount is typed or picked on the seek bar, which reaches the position size (sellAmount). Price
 * pushes arrive over the options websocket (OptMessageCallback 0).
 */
class OptPositionSellDetailActivity : BaseActivity() {

    lateinit var binding: ActivityOptPositionSellDetailBinding
    lateinit var contractsViewModel: ContractsViewModel

    var id: Int = 0
    var period: String = ""
    var instrumentId: Int? = null

    /** Size of the position, the most that can be sold. */
    var sellAmount: Double = 0.0

    /**
     * One instance is kept so that the listener removed in onDestroy is the same one added in
     * onCreate.
     */
    private val msgCallback = OptMessageCallback(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptPositionSellDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contractsViewModel = ViewModelProvider(this)[ContractsViewModel::class.java]
        id = intent.getIntExtra("id", 0)
        period = intent.getStringExtra("period") ?: ""
        instrumentId = intent.getSerializableExtra("instrumentId") as Int?

        binding.ivBack.setOnClickListener { finish() }
        binding.tvDeposit.setOnClickListener(PositionSellClickListener(this, 0))
        binding.btnSell.setOnClickListener(PositionSellClickListener(this, 1))
        binding.tvChart.setOnClickListener(PositionSellClickListener(this, 2))
        binding.etAmount.addTextChangedListener(MultiTextWatcher(this, 14))
        binding.seekBar.setOnProgressChangedListener(SsoFlowCallback(this, 1))

        // Runs for the first load and again for each price push, so the seek bar maximum and the
        // estimate follow every new price.
        contractsViewModel.cancelResult.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess()) {
                (it.data as OptionPosition?)?.let { position -> showPosition(position) }
            }
        }
        // Only success closes the screen; other states just update the loading display.
        contractsViewModel.sellResult.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess()) {
                ToastUtils.showShort(getString(R.string.trading_options_sell_success))
                finish()
            }
        }
        // Reset to a fresh LoadResult before the request, so the observer sees a new state before
        // the position arrives.
        contractsViewModel.cancelResult.value = app.loadstate.LoadResult()
        OptionServiceHolder.getOptionService().getOptionPosition(id)
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(contractsViewModel.createObserver(contractsViewModel.cancelResult))
        // Pushes that arrive before the position has loaded are ignored, because handleSellMessage
        // needs an OptionPosition in cancelResult.
        OptionWs.addListener(msgCallback)
    }

    override fun onDestroy() {
        OptionWs.removeListener(msgCallback)
        super.onDestroy()
    }

    private fun showPosition(position: OptionPosition) {
        sellAmount = position.size
        binding.tvName.text = "${position.instrument.asset} ${position.instrument.name}"
        binding.tvMarkPrice.text = "$" + DecimalUtil.beautifulDouble(position.instrument.price, 2)
        binding.tvSize.text = getString(R.string.trading_options_size) + ": " + position.size
        val builder = binding.seekBar.configBuilder
        // A fractional size is kept in the maximum, but the amounts passed to updateProgress are
        // whole numbers.
        builder.max = sellAmount.toFloat()
        builder.build()
        // The typed amount is parsed by getSafeDouble and then truncated, so "2.7" is used as 2.
        updateProgress(DecimalUtil.getSafeDouble(binding.etAmount.text.toString()).toInt(), sellAmount)
    }

    /**
     * Shows what the picked amount (at most the position size) fetches at the current price.
     */
    fun updateProgress(progress: Int, sellAmount: Double) {
        // Until a position is loaded, the estimate text is left unchanged.
        val position = contractsViewModel.cancelResult.value?.data as OptionPosition? ?: return
        // The amount is capped at the position size. For example, a pick of 5 on a size of 3.5 at
        // price 1.237 gives 4.3295, which is rounded down to 4.32.
        val amount = minOf(progress.toDouble(), sellAmount)
        val estimated = BigDecimal.valueOf(position.instrument.price)
            .multiply(BigDecimal.valueOf(amount))
            .setScale(2, RoundingMode.DOWN)
            .toPlainString()
        binding.tvEstimated.text = "$estimated USDT"
    }

    companion object {
        /**
         * A nullable Int is stored as a Serializable extra, which is why both position screens
         * read it back with getSerializableExtra.
         */
        fun start(activity: Activity, id: Int, period: String, instrumentId: Int?) {
            val intent = Intent(activity, OptPositionSellDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("period", period)
            intent.putExtra("instrumentId", instrumentId)
            activity.startActivity(intent)
        }
    }
}

/**
 * Applies an "instrument.price" push for the instrument of the loaded position: the contract's
 * price ("sp"; "mp" is the underlying asset's) becomes the price shown and used for the estimate.
 */
fun handleSellMessage(activity: OptPositionSellDetailActivity, json: JSONObject?) {
    // Null messages and every type other than "instrument.price" are ignored.
    if (json == null || json.optString("type") != "instrument.price") {
        return
    }
    // Without a loaded position there is nothing to compare against, so the push is dropped.
    val position = activity.contractsViewModel.cancelResult.value?.data as OptionPosition? ?: return
    val array = json.optJSONArray("data") ?: return
    for (i in 0 until array.length()) {
        val item = array.optJSONObject(i) ?: continue
        // Only the first item that matches and carries "sp" is applied; matching items without
        // "sp" are skipped.
        if (item.optString("i") == position.instrument.detail.i && item.has("sp")) {
            // Only the instrument's price changes in the copy. Setting the new LoadResult makes
            // the activity's observer call showPosition again.
            val updated = position.copy(instrument = position.instrument.copy(price = item.optDouble("sp")))
            activity.contractsViewModel.cancelResult.value = app.loadstate.LoadResult(updated)
            return
        }
    }
}

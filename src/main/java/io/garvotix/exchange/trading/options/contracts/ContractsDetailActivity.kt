package io.garvotix.exchange.trading.options.contracts

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher
import io.garvotix.exchange.account.ui.login.SsoFlowCallback
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityContractsDetailBinding
import io.garvotix.exchange.trading.options.entity.OptionsBalance
import io.garvotix.exchange.trading.options.entity.OptionsContractsInfo
import io.garvotix.exchange.trading.options.helper.OptionWs
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Buy screen of one options contract ("id" extra, with its "period"). The quantity is typed or
 * picked on the seek bar, which reaches the most contracts the available USDT buys, capped by the
 * contract's supply. Live prices arrive over the options websocket. A filled order opens
 * ContractsResultActivity.
 */
class ContractsDetailActivity : BaseActivity() {

    lateinit var binding: ActivityContractsDetailBinding
    lateinit var contratsViewModel: ContractsViewModel

    var contractId: Int = 0
    var period: String? = null

    /** Cost of the entered quantity at the current price, as shown. */
    var totalCost: String = "0"

    /** Available USDT of the options account. */
    var availableBalance: Double = 0.0

    private val msgCallback = ContractsMsgCallback(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContractsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contratsViewModel = ViewModelProvider(this)[ContractsViewModel::class.java]
        contractId = intent.getIntExtra("id", 0)
        period = intent.getStringExtra("period")

        binding.ivBack.setOnClickListener { finish() }
        binding.tvDeposit.setOnClickListener(ContractsDetailClickListener(this, 0))
        binding.btnBuy.setOnClickListener(ContractsDetailClickListener(this, 1))
        binding.tvChart.setOnClickListener(ContractsDetailClickListener(this, 2))
        binding.etQuantity.addTextChangedListener(MultiTextWatcher(this, 13))
        binding.seekBar.setOnProgressChangedListener(SsoFlowCallback(this, 0))

        contratsViewModel.selectedContract.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess()) {
                (it.data as OptionsContractsInfo?)?.let { contract -> showContract(contract) }
            }
        }
        contratsViewModel.accountData.observe(this) {
            if (it.isSuccess()) {
                val balances = (it.data as OptionsBalance?)?.balances ?: emptyList()
                availableBalance = balances.firstOrNull { b -> b.ccy.equals("USDT", true) }?.available ?: 0.0
                binding.tvAvailable.text =
                    getString(R.string.trading_options_available) + ": " + DecimalUtil.beautifulDouble(availableBalance, 2) + " USDT"
                updateMaxQuantity()
            }
        }
        contratsViewModel.orderResult.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess()) {
                val input = ContractsResultActivity.InputData(
                    period,
                    binding.tvName.text.toString(),
                    binding.etQuantity.text.toString(),
                    totalCost
                )
                startActivity(
                    Intent(this, ContractsResultActivity::class.java).putExtra(ContractsResultActivity.KEY_INPUT, input)
                )
                finish()
            }
        }
        loadContract()
        contratsViewModel.loadAccount()
        OptionWs.addListener(msgCallback)
    }

    override fun onDestroy() {
        OptionWs.removeListener(msgCallback)
        super.onDestroy()
    }

    /**
     * Reloads the contract and the options balance, e.g. when the settlement countdown ends.
     */
    fun refresh() {
        loadContract()
        contratsViewModel.loadAccount()
    }

    private fun loadContract() {
        contratsViewModel.selectedContract.value = app.loadstate.LoadResult()
        OptionServiceHolder.getOptionService().getOptionInstrument(contractId)
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(contratsViewModel.createObserver(contratsViewModel.selectedContract))
    }

    private fun showContract(contract: OptionsContractsInfo) {
        binding.tvName.text = contract.name
        binding.tvPrice.text = "$" + contract.price
        updateMaxQuantity()
        updateProgress(DecimalUtil.getSafeDouble(binding.etQuantity.text.toString()).toInt())
    }

    private fun currentPrice(): Double =
        (contratsViewModel.selectedContract.value?.data as OptionsContractsInfo?)?.price ?: 0.0

    /**
     * The seek bar reaches the contracts the balance buys at the current price, at most the
     * contract's remaining supply.
     */
    private fun updateMaxQuantity() {
        val contract = contratsViewModel.selectedContract.value?.data as OptionsContractsInfo? ?: return
        val price = contract.price
        val affordable = if (price > 0) (availableBalance / price).toInt() else 0
        val max = minOf(affordable, contract.supply).coerceAtLeast(0)
        val builder = binding.seekBar.configBuilder
        builder.max = max.toFloat()
        builder.build()
    }

    /**
     * Shows the cost of the given quantity at the current price, two decimals rounded up.
     */
    fun updateProgress(progress: Int) {
        totalCost = BigDecimal.valueOf(currentPrice())
            .multiply(BigDecimal.valueOf(progress.toLong()))
            .setScale(2, RoundingMode.UP)
            .toPlainString()
        binding.tvTotalCost.text = getString(R.string.trading_options_total_cost) + ": " + totalCost + " USDT"
    }

    /**
     * Applies an "instrument.price" push for this contract: its price ("sp"; "mp" is the
     * underlying asset's) becomes the price shown and used for the cost.
     */
    fun handleActivityMessage(json: JSONObject?) {
        if (json == null || json.optString("type") != "instrument.price") {
            return
        }
        val contract = contratsViewModel.selectedContract.value?.data as OptionsContractsInfo? ?: return
        val array = json.optJSONArray("data") ?: return
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            if (item.optString("i") == contract.detail.i && item.has("sp")) {
                val updated = contract.copy(price = item.optDouble("sp"))
                contratsViewModel.selectedContract.value = app.loadstate.LoadResult(updated)
                return
            }
        }
    }

    companion object {
        @JvmStatic
        fun onSeekProgressChanged(activity: ContractsDetailActivity, progress: Int) {
            activity.updateProgress(progress)
        }
    }
}

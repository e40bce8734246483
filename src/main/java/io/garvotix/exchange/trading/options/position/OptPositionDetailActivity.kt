/*
 * Shows one open position that is fetched again on each onResume rather than once. The result
 * travels through the view model's cancelResult: it is reset to a fresh LoadResult, filled by the
 * observer from createObserver, and drawn by showPosition on success. The sell, share and
 * settlement controls go to OptPositionActionListener with indexes 0 to 2. start only forwards its
 * arguments to OptPositionDetailLauncher.
 */
package io.garvotix.exchange.trading.options.position

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityOptPositionDetailBinding
import io.garvotix.exchange.trading.options.contracts.ContractsViewModel
import io.garvotix.exchange.trading.options.entity.OptionPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * Detail of one open options position ("id" extra) of a period, with its instrument. The sell and
 * settlement buttons are hidden with "hideCTA", which callers set while the period is settling.
 * The loaded position sits in the view model's cancelResult, which the share and settlement
 * actions read.
 */
class OptPositionDetailActivity : BaseActivity() {

    lateinit var binding: ActivityOptPositionDetailBinding
    lateinit var contractsViewModel: ContractsViewModel

    var id: Int = 0
    var period: String = ""
    /**
     * It is read as a Serializable extra, and is null when the caller did not pass one.
     */
    var instrumentId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptPositionDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contractsViewModel = ViewModelProvider(this)[ContractsViewModel::class.java]
        id = intent.getIntExtra("id", 0)
        period = intent.getStringExtra("period") ?: ""
        instrumentId = intent.getSerializableExtra("instrumentId") as Int?
        binding.llActions.visibility = if (intent.getBooleanExtra("hideCTA", false)) View.GONE else View.VISIBLE

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSell.setOnClickListener(OptPositionActionListener(this, 0))
        binding.tvShare.setOnClickListener(OptPositionActionListener(this, 1))
        binding.btnSettlement.setOnClickListener(OptPositionActionListener(this, 2))

        // Registered in onCreate, before the first request in onResume, so the first result is
        // received. Every state goes to updateLoading, but only a successful OptionPosition is
        // drawn.
        contractsViewModel.cancelResult.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess()) {
                (it.data as OptionPosition?)?.let { position -> showPosition(position) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every return, so a partly sold position shows its new size.
        contractsViewModel.cancelResult.value = app.loadstate.LoadResult()
        // The id comes from the intent, and 0 is used when the extra is absent.
        OptionServiceHolder.getOptionService().getOptionPosition(id)
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(contractsViewModel.createObserver(contractsViewModel.cancelResult))
    }

    private fun showPosition(position: OptionPosition) {
        binding.tvName.text = "${position.instrument.asset} ${position.instrument.name}"
        // "c" in any letter case shows bull; any other side shows bear.
        binding.tvSide.text = if (position.instrument.side.equals("c", true)) {
            getString(R.string.app_options_bull)
        } else {
            getString(R.string.app_options_bear)
        }
        // Unrealised PnL has two decimals and is followed by its rate in parentheses.
        binding.tvPnl.text = DecimalUtil.beautifulDouble(position.upl, 2) + " USDT (" +
                DecimalUtil.formatPercentValue(position.upl_rate) + ")"
        binding.tvPrice.text = "$" + DecimalUtil.beautifulDouble(position.price, 2)
        binding.tvSize.text = getString(R.string.trading_options_size) + ": " + position.size
    }

    companion object {
        fun start(context: Context, id: Int, period: String, instrumentId: Int?, hideCTA: Boolean) {
            OptPositionDetailLauncher.start(context, id, period, instrumentId, hideCTA)
        }
    }
}

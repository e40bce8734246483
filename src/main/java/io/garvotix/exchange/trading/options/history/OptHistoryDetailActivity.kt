/*
 * Fetches a single trade once, in onCreate, and renders it from the view model's openOrders.
 * openOrders is reset to a fresh LoadResult before the request, and the observer from
 * createObserver fills it. Every state passes through updateLoading, but showTrade runs only on
 * success. The tips, trade-again and share controls go to OptHistoryDetailClickListener with
 * indexes 0 to 3.
 */
package io.garvotix.exchange.trading.options.history

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.datetime.DateUtils
import com.ascendex.exchange.R
import com.google.gson.internal.bind.util.ISO8601Utils
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityOptHistoryDetailBinding
import io.garvotix.exchange.trading.options.contracts.ContractsViewModel
import io.garvotix.exchange.trading.options.entity.Result
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.text.ParseException
import java.text.ParsePosition

/**
 * Detail of one options trade from the history ("id" extra, with its "period"): side, purchase
 * and closing price, size, PnL and fee. The trade is loaded into the view model's openOrders,
 * which the share action also reads.
 */
class OptHistoryDetailActivity : BaseActivity() {

    lateinit var binding: ActivityOptHistoryDetailBinding
    lateinit var contracesViewModel: ContractsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptHistoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contracesViewModel = ViewModelProvider(this)[ContractsViewModel::class.java]

        binding.ivBack.setOnClickListener { finish() }
        binding.ivSettlementTips.setOnClickListener(OptHistoryDetailClickListener(this, 0))
        binding.ivFeeTips.setOnClickListener(OptHistoryDetailClickListener(this, 1))
        binding.btnTradeAgain.setOnClickListener(OptHistoryDetailClickListener(this, 2))
        binding.tvShare.setOnClickListener(OptHistoryDetailClickListener(this, 3))

        // Registered before the request is made, so the first result is not missed. A successful
        // result whose data is null or not a Result leaves the fields as the layout has them.
        contracesViewModel.openOrders.observe(this) {
            updateLoading(it, true)
            if (it.isSuccess()) {
                (it.data as Result?)?.let { trade -> showTrade(trade) }
            }
        }
        // A missing extra makes the request for id 0.
        val id = intent.getIntExtra("id", 0)
        contracesViewModel.openOrders.value = app.loadstate.LoadResult()
        OptionServiceHolder.getOptionService().getOptionTrade(id)
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(contracesViewModel.createObserver(contracesViewModel.openOrders))
    }

    private fun showTrade(trade: Result) {
        binding.tvName.text = "${trade.instrument.asset} ${trade.instrument.name}"
        // "c" in any letter case means bull; every other value, empty included, shows bear.
        binding.tvSide.text = if (trade.instrument.side.equals("c", true)) {
            getString(R.string.app_options_bull)
        } else {
            getString(R.string.app_options_bear)
        }
        // A purchase has no return yet.
        binding.tvRoi.text = if (trade.action == "buy") "--" else DecimalUtil.formatPercentValue(trade.rpl_rate)
        // entry_price is the purchase price and price the closing one, both shown with two
        // decimals.
        binding.purchasePrice.text = "$" + DecimalUtil.beautifulDouble(trade.entry_price, 2)
        binding.closingPrice.text = "$" + DecimalUtil.beautifulDouble(trade.price, 2)
        binding.tvSize.text = getString(R.string.trading_options_size) + ": " + trade.size
        // PnL is formatted to two decimals, while the fee is printed as it comes.
        binding.tvPnl.text = getString(R.string.trading_options_pnl) + ": " + DecimalUtil.beautifulDouble(trade.rpl, 2) + " " + trade.ccy
        binding.tvFee.text = getString(R.string.trading_options_fee) + ": " + trade.fee + " " + trade.ccy
        // If ctime is empty or does not parse, the time view keeps its layout text and the error
        // is only printed.
        if (!TextUtils.isEmpty(trade.ctime)) {
            try {
                // ISO8601Utils reads from index 0 and throws ParseException on a malformed
                // timestamp.
                val date = ISO8601Utils.parse(trade.ctime, ParsePosition(0))
                binding.tvTime.text = DateUtils.formatDisplayDateTime(date.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
    }
}

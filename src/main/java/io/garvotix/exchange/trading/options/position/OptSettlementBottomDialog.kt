/*
 * Shows a bottom sheet with the settlement state of one options position. The position id from the
 * arguments goes to contractsViewModel.cancelOrder, and its successful result, an OptionPosition,
 * fills the header, builds the price grid adapter and then requests the asset's settlement prices.
 * Those prices drive the hit and miss counts, ratios, ROI and settlement amount, and are padded to
 * 30 grid slots with upcoming points. A separate settle-time request starts a progress bar and a
 * countdown timer, and a socket listener updates the mark price from instrument price pushes while
 * the view exists.
 */
package io.garvotix.exchange.trading.options.position

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.ascendex.exchange.R
import com.bumptech.glide.Glide

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.FmOptionsSettlementDialogBinding
import io.garvotix.exchange.trading.options.adapter.OptSettlePriceAdapter
import io.garvotix.exchange.trading.options.contracts.ContractsViewModel
import io.garvotix.exchange.trading.options.contracts.TimeSettleViewModel
import io.garvotix.exchange.trading.options.entity.OptionPosition
import io.garvotix.exchange.trading.options.entity.OptionsSettlePrice
import io.garvotix.exchange.trading.options.entity.TimeSettle
import io.garvotix.exchange.trading.options.helper.MsgCallBack
import io.garvotix.exchange.trading.options.helper.OptionWs
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

import app.datetime.DateUtils
import toast.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.math.BigDecimal
import java.math.RoundingMode

class OptSettlementBottomDialog : BaseNoDragBottomSheetDialogFragment() {

    lateinit var binding: FmOptionsSettlementDialogBinding
    /**
     * Null only when no arguments Bundle was set; a Bundle without the key makes getInt return 0.
     */
    private var positionId: Int? = null
    lateinit var contractsViewModel: ContractsViewModel
    /**
     * Stays -1 until the first non-empty settlement price list arrives, then holds that list's
     * size.
     */
    var settleCount: Int = -1
    lateinit var settlePriceAdapter: OptSettlePriceAdapter
    /**
     * Set from each successful position result and read by the price observer and the socket
     * callback; null until then.
     */
    var optionPosition: OptionPosition? = null
    private lateinit var timeSettleViewModel: TimeSettleViewModel
    /**
     * Kept so that both the close button and onDetach can cancel the running countdown.
     */
    var countDownTimer: CountDownTimer? = null

    // Updates the shown mark price when a matching instrument price push arrives
    val msgCallBack = object : MsgCallBack() {
        override fun onMessage(json: JSONObject) {
            // Runs in the fragment's lifecycleScope, so JSON parsing moves to Dispatchers.Default
            // and the text update comes back to the main thread.
            lifecycleScope.launch {
                // The instrument is taken from the latest cancelResult value, and mp and sp start
                // from its current detail so an unmatched push changes nothing.
                val instrument = (contractsViewModel.cancelResult.value?.data as OptionPosition?)?.instrument
                val optionsName = instrument?.detail?.i
                var mp: Double? = instrument?.detail?.mp
                var sp: Double? = instrument?.detail?.sp
                var hasPendingUpdate = false

                withContext(Dispatchers.Default) {
                    if (json.optString("type") == "instrument.price") {
                        val array = json.optJSONArray("data")

                        for (i in 0 until (array.length())) {
                            val jsonObject = array.getJSONObject(i)

                            // Case-sensitive match on the instrument name; only the first matching
                            // entry is used, and a null optionsName matches nothing.
                            if (optionsName.equals(jsonObject.getString("i"), false)) {
                                mp = jsonObject.optDouble("mp")
                                sp = jsonObject.optDouble("sp")

                                hasPendingUpdate = true
                                break
                            }
                        }
                    }
                }

                if (hasPendingUpdate) {
                    hasPendingUpdate = false

                    // Combines optionPosition's asset with the pushed mp, in the same format as
                    // the initial text set in the position observer.
                    binding.tvAssetPrice.text =
                        "${optionPosition?.instrument?.asset} $${mp} - "
                }
            }
        }
    }
    var shouldRebuild = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        positionId = arguments?.getInt(KEY_POSITION_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmOptionsSettlementDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling here also covers dismissals that skip ivClose, such as tapping
        // tvCurrentSettlementTitle.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the addListener in onViewCreated, so a dismissed sheet no longer takes pushes.
        OptionWs.removeListener(msgCallBack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both view models are scoped to this fragment, so each new sheet starts with empty
        // results.
        contractsViewModel = ViewModelProvider(this).get(ContractsViewModel::class.java)
        timeSettleViewModel = ViewModelProvider(this).get(TimeSettleViewModel::class.java)

        // cancelResult carries the OptionPosition requested by cancelOrder(positionId) at the end
        // of this method.
        contractsViewModel.cancelResult.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                optionPosition = it.data
                optionPosition?.let { data ->
                    val date = DateUtils.formatUtcToDisplay(data.instrument.expiration_time)
                    binding.tvNextSettlementTime.text = date

                    Glide.with(this).load(data.instrument.iconUrl).into(binding.ivAssetLogo)
                    binding.tvAssetPrice.text = "${data.instrument.asset} $${data.instrument.detail.mp} - "
                    // Side "c", compared ignoring case, is shown as bull in green; any other side
                    // is shown as bear in red.
                    if (data.instrument.side.equals("c", true)) {
                        binding.tvAssetSide.text = getString(R.string.app_options_bull)
                        binding.tvAssetSide.setTextColor(resources.getColor(R.color.theme_green, null))
                    } else {
                        binding.tvAssetSide.text = getString(R.string.app_options_bear)
                        binding.tvAssetSide.setTextColor(resources.getColor(R.color.theme_red, null))
                    }
                    binding.tvContractPrice.text = "$${data.price}"
                    binding.tvCurrentPrice.text = "$${data.instrument.price}"
                    binding.tvSize.text = "${data.size}"

                    // For side "c" a hit means a price above the strike, otherwise below it, which
                    // matches the hit test in the price observer.
                    if (data.instrument.side.equals("c", true)) {
                        binding.tvHitPriceTitle.text = getString(R.string.app_options_above_strike_price)
                        binding.tvMissesPriceTitle.text = getString(R.string.app_options_below_strike_price)
                    } else {
                        binding.tvHitPriceTitle.text = getString(R.string.app_options_below_strike_price)
                        binding.tvMissesPriceTitle.text = getString(R.string.app_options_above_strike_price)
                    }
                }
                val spanCount = 5
                // The grid and adapter are rebuilt on each successful position result. The
                // contract detail request is sent only after the adapter is assigned, because the
                // price observer uses the lateinit adapter.
                optionPosition?.let { data ->
                    binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount)
                    settlePriceAdapter = OptSettlePriceAdapter(data)
                    binding.recyclerView.adapter = settlePriceAdapter

                    contractsViewModel.loadContractDetail(data.instrument.asset)
                }
            } else if (it.isError()) {
                ToastUtils.showShort(it.errorMessage)
            }
        }
        contractsViewModel.contractDetail.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                // An empty list returns early and leaves the previous title, statistics and grid
                // untouched.
                val data = it.data as List<OptionsSettlePrice>
                if (data.isEmpty()) {
                    return@observe
                }
                val count = data.size
                // A count of exactly 30 prices shows the finished icon and settlement title; any
                // other count shows the live title and flag.
                if (count == 30) {
                    UIUtils.makeVisibility(binding.ivCountDownFinish)
                    binding.ivSettlementFlag.visibility = View.GONE
                    val text = getString(R.string.app_options_settlement).uppercase()
                    binding.tvTitle.text = text
                } else {
                    UIUtils.makeGone(binding.ivCountDownFinish)
                    binding.ivSettlementFlag.visibility = View.VISIBLE
                    val text = getString(R.string.app_options_live_settlement).uppercase()
                    binding.tvTitle.text = text
                }
                settleCount = data.size
                shouldRebuild = true
                var hitCount = 0
                // Past prices update the statistics; the rest of the 30 slots are filled with upcoming points
                val filledList = data.toMutableList().apply {
                    // When more than 30 prices arrive, only the first 30 are checked and marked
                    // past, and no upcoming slots are added.
                    for (i in 0 until 30) {
                        if (i < data.size) {
                            optionPosition?.let { position ->
                                if (position.instrument.side.equals("c", true)) {
                                    // A null cprice is compared as 0.0.
                                    if ((data[i].cprice ?: 0.0) >= (position.instrument.strike)) {
                                        hitCount++
                                    }
                                } else {
                                    if ((data[i].cprice ?: 0.0) <= position.instrument.strike) {
                                        hitCount++
                                    }
                                }
                                // These labels are rewritten for each past price, so the values
                                // from the last one remain. Example: side "c", strike 100, prices
                                // 98, 101, 100, 99 give 2 hits, 2 misses, ratio 0.5 and avgSettle
                                // 0.50.
                                binding.tvHitsTime.text = "$hitCount"
                                binding.tvMissesTime.text = "${data.size - hitCount}"
                                val ratio =
                                    DecimalUtil.divide(hitCount.toDouble(), data.size.toDouble(), 4).toDouble()
                                binding.tvHitsPercent.text = DecimalUtil.formatPercentValue(ratio)
                                binding.tvMissesPercent.text = DecimalUtil.formatPercentValue(1 - ratio)
                                val avgSettle = DecimalUtil.div("$hitCount", "${data.size}", 2)
                                // This replaces the instrument price shown by the position
                                // observer with avgSettle.
                                binding.tvCurrentPrice.text = "$$avgSettle"
                                // ROI is (avgSettle - price) / price at 4 decimals, rounded down;
                                // avgSettle 0.50 with price 0.40 gives 0.25. A price of zero makes
                                // BigDecimal.divide throw ArithmeticException.
                                val settleROI = DecimalUtil.subtract(avgSettle, position.price.toString())
                                    .divide(BigDecimal(position.price.toString()), 4, RoundingMode.DOWN)
                                    .stripTrailingZeros()
                                    .toPlainString()
                                binding.tvRoi.text = DecimalUtil.formatPercentValue(settleROI)

                                // The amount is size times the hit ratio at 2 decimals, rounded
                                // down; size 10 at ratio 0.5 gives 5.
                                val totalAmount = DecimalUtil.mul2Str(position.size.toString(), "$ratio", 2, RoundingMode.DOWN)
                                binding.tvCurrentSettlement.text = "${"$$totalAmount"}"
                            }
                            data[i].isPast = true
                        } else {
                            // Each upcoming slot's ts is the previous slot's ts plus 60000000, so
                            // the slots chain forward from the last past price.
                            val preTime =
                                get(i - 1).ts + 60000000
                            val priceDate = DateUtils.getLocalTimeForISO8601(preTime)
                            // isLast is true only for the first upcoming slot, where i equals
                            // data.size; every upcoming slot has price "0", a null cprice and
                            // isPast false.
                            val isLast = i == data.size
                            add(OptionsSettlePrice("0", null, priceDate, preTime, false, isLast))
                        }
                    }
                }
                // The adapter receives the past prices followed by the padded upcoming slots.
                settlePriceAdapter.setList(filledList)
                onStart()
            } else if (it.isError()) {
                ToastUtils.showShort(it.errorMessage)
            }
        }
        timeSettleViewModel.settleData.observe(this) {
            if (it.isSuccess()) {
                val data = it.data as TimeSettle?
                val time = (data?.`30m` ?: 0L) * 1000
                binding.pbSettlementEnds.setDuration(1800000, (1800000 - time).toLong(), OptPositionsClickListener(this, 3))
                countDownTimer = OptSettlementCountDownTimer(this, time).start()
            }
        }
        timeSettleViewModel.fetchSettleTime()
        // No position request is sent when the sheet had no arguments.
        positionId?.let { contractsViewModel.cancelOrder(it) }

        // Registered after contractsViewModel is assigned, because the callback reads that
        // lateinit field.
        OptionWs.addListener(msgCallBack)

        // Dismisses without cancelling the timer here; onDetach cancels it.
        binding.tvCurrentSettlementTitle.setOnClickListener {
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            countDownTimer?.cancel()
            countDownTimer = null
            dismiss()
        }
    }

    companion object {
        const val KEY_POSITION_ID = "positionId"

        /**
         * The id is stored in arguments so it survives fragment recreation, and onAttach reads it
         * back.
         */
        fun newInstance(positionId: Int): OptSettlementBottomDialog =
            OptSettlementBottomDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION_ID, positionId)
                }
            }
    }
}

/*
 * A page of the adjust-balance dialog that takes a USDT amount to add to or remove from a
 * copy-trading account, with the direction set by the isAdd argument. onCreateView sets labels and
 * input limits for that direction, then observes view models shared with the activity: the spot
 * balance fills availableBalance, and either the follow result (with a traderId) or the position
 * result (without one) fills maxTransferable and remainingLimit. Confirm shows a warning dialog,
 * and accepting it calls requestAdjust, which sends the request. rankingState then reports the
 * outcome and closes the dialog on success. onResume measures the page and reports its height
 * through onResultCallback.
 */
package io.garvotix.exchange.trading.ralvovo.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.FmAdjustBalanceInputLayoutBinding
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.trading.ui.entity.getTraderMaxTransferable
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.loadstate.LoadResult
import toast.ToastUtils
import kotlin.math.min

/**
 * dismiss() casts the parent fragment to DialogAdjustBalanceFragment, so this page must be hosted
 * by one or have no parent at all.
 */
class AdjustBalanceInputFragment : BaseFragment() {

    companion object {
        const val IS_ADD = "isAdd"
        const val TRADER_ID = "traderId"
        /**
         * Decimal places for add mode, passed both to the input watcher and to the formatting of
         * the remaining-limit label.
         */
        private const val ADD_DECIMALS = 4
        /**
         * Decimal places for remove mode, used by the input watcher and by the max-transferable
         * label.
         */
        private const val REMOVE_DECIMALS = 9
    }

    /**
     * Activity-scoped, so position data already loaded by other screens of the same activity is
     * reused here.
     */
    private val futuresViewModel by lazy { ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java) }

    val traderOrderListViewModel by lazy { ViewModelProvider(requireActivity()).get(TraderOrderListViewModel::class.java) }
    val ralvoVoViewModel by lazy { ViewModelProvider(requireActivity()).get(RalvoVoViewModel::class.java) }
    /**
     * Scoped to this fragment, so each page loads its own spot balance.
     */
    private val balanceViewModel by lazy { ViewModelProvider(this).get(BalanceViewModel::class.java) }

    /** Receives the height this page's content needs, so the dialog's pager can fit it. */
    var onResultCallback: ((Int) -> Unit)? = null
    /**
     * Falls back to false when there are no arguments, which puts the page in remove mode.
     */
    val isAdd: Boolean by lazy {
        arguments?.getBoolean(IS_ADD) ?: false
    }

    /**
     * A null or empty id means the trader's own copy account; a value means a followed trader.
     */
    val traderId: String? by lazy {
        arguments?.getString(TRADER_ID)
    }

    /**
     * These three stay empty until their observers fill them; the Max button, the input clamp and
     * the limit check all read them.
     */
    var availableBalance = ""
    var maxTransferable = ""
    var remainingLimit = ""

    /** The room left under the copy limit of the followed trader; null while there is none. */
    fun getMaxLimit(): String? = remainingLimit.takeIf { it.isNotEmpty() }

    lateinit var binding: FmAdjustBalanceInputLayoutBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmAdjustBalanceInputLayoutBinding.inflate(inflater, container, false)
        // Shows the quote asset of the BTC-PERP product in the header; if that product isn't
        // found, the icon and symbol are left as they are.
        AppHelpers.getProductFutures("BTC-PERP")?.also {
            Glide.with(binding.ivSymbol.context).load(AppHelpers.getSpotConfig().getAssetLogoUrl(it.quoteAsset)).error(R.mipmap.asset_loading_img).into(binding.ivSymbol)
            binding.tvSymbol.text = it.quoteAsset
        }
        isAdd.also {
            binding.apply {

                if (it) {
                    tvTitle.text = getString(R.string.dialog_adjust_balance_add_desc)
                    llSpotAvailable.visibility = View.VISIBLE
                    tvMaxRemoveTitle.text = getString(R.string.copy_trading_add_max_available) + ": "
                    tvMaxRemoveTitle.background = ResourcesCompat.getDrawable(resources, R.drawable.dash_line_vertical, null)
                    // A placeholder amount that the follow result later replaces with
                    // remainingLimit; the max label is only visible when following a trader.
                    var maxAddAmount = "500000.00"
                    tvMaxRemove.text = "$maxAddAmount USDT"
                    tvMaxRemoveTitle.isVisible = !traderId.isNullOrEmpty()
                    tvMaxRemove.isVisible = !traderId.isNullOrEmpty()
                    etAmount.addTextChangedListener(DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal, ADD_DECIMALS))
                } else {
                    tvTitle.text = getString(R.string.dialog_adjust_balance_remove_desc)
                    llSpotAvailable.visibility = View.GONE

                    tvMaxRemoveTitle.text = getString(R.string.dialog_adjust_balance_max_remove) + ": "
                    tvMaxRemoveTitle.background = null
                    tvMaxRemove.text = "-- USDT"
                    etAmount.addTextChangedListener(DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal, REMOVE_DECIMALS))
                }
                // Caps the typed amount at the spot balance in add mode. With availableBalance
                // "120.5" and input "130", the text becomes "120.5" with the cursor at the end.
                // The setText call fires this listener again, but the new value is not greater
                // than the balance, so it stops.
                etAmount.addTextChangedListener(afterTextChanged = {
                    if (isAdd) {
                        if (availableBalance.isNotEmpty() && BigDecimalUtils.bigDecimal(it?.toString()) > BigDecimalUtils.bigDecimal(availableBalance)) {
                            etAmount.setText(availableBalance)
                            etAmount.setSelection(etAmount.length())
                        }
                    }
                })
                tvCancel.setOnClickListener {
                    dismiss()
                }
                tvConfirm.setOnClickListener {
                    requestTransfer()
                }
                llSpotAvailable.setOnClickListener {
                    etAmount.setText(availableBalance)
                    etAmount.setSelection(etAmount.length())
                }
                // In add mode Max takes the smaller of balance and remaining limit, so available
                // 300 and limit 250.5 give "250.5". If either one doesn't parse, for example
                // before the follow data arrives, it falls back to availableBalance. Remove mode
                // uses maxTransferable.
                btnMax.setOnClickListener {
                    if (isAdd) {
                        val available = availableBalance.toDoubleOrNull()
                        val limit = remainingLimit.toDoubleOrNull()
                        etAmount.setText(if (available != null && limit != null) min(available, limit).toString() else availableBalance)
                        etAmount.setSelection(etAmount.length())
                    } else {
                        etAmount.setText(maxTransferable)
                        etAmount.setSelection(etAmount.length())
                    }
                }
            }
        }
        binding.tvMaxRemoveTitle.setOnClickListener {
            if (isAdd) {
                ToastUtils.showShort(getString(R.string.copy_trading_add_max_available))
            }
        }

        // When the load succeeds without a cash account, the label shows a placeholder and
        // availableBalance keeps its previous value.
        balanceViewModel.newCoinAsset.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val balance = it.data
                if (balance?.cashAccount == null) {
                    binding.tvSpotAvailable.text = "-- USDT"
                    return@observe
                }
                availableBalance = balance.cashAccount.availableAmount
                binding.tvSpotAvailable.text = "${DecimalUtil.beautifulDouble(availableBalance, 2)} USDT"
            }
        }
        // rankingState carries the transfer outcome, and every update drives the loading state.
        // Success shows a toast and closes the dialog.
        ralvoVoViewModel.rankingState.observe(viewLifecycleOwner) {
            updateLoading(it, true)
            if (it.isSuccess) {
                ToastUtils.showShort(getString(R.string.app_balance_transfers_sucess))
                dismiss()
            }
        }
        // Handled only when a trader is followed; the first portfolio entry supplies both the
        // transferable margin and the fund balance.
        ralvoVoViewModel.followResult.observe(viewLifecycleOwner) {
            if (traderId.isNullOrEmpty().not() && it.isSuccess) {
                val portfolio = it.data?.data
                if (portfolio.isNullOrEmpty().not()) {
                    maxTransferable = portfolio?.first()?.freeTransferableMargin ?: "0.00"
                    // Room left below the 500000 USDT limit
                    remainingLimit = BigDecimalUtils.bigDecimal("500000").subtract(BigDecimalUtils.bigDecimal(portfolio?.first()?.accountFundBalance)).stripTrailingZeros().toPlainString()
                    // With accountFundBalance 120000.50, remainingLimit becomes "379999.5". Add
                    // mode shows it to 4 places, while remove mode shows maxTransferable to 9
                    // places.
                    if (isAdd) {
                        binding.tvMaxRemove.text = "${DecimalUtil.beautifulDouble(remainingLimit, ADD_DECIMALS)} USDT"
                    } else {
                        binding.tvMaxRemove.text = "${DecimalUtil.beautifulDouble(maxTransferable, REMOVE_DECIMALS)} USDT"
                    }
                } else {
                    binding.tvMaxRemove.text = "-- USDT"
                }
            }
        }

        // Handled only without a traderId. The label changes only in remove mode, and null data
        // resets it to the placeholder.
        futuresViewModel.positionResult.observe(viewLifecycleOwner) {
            if (traderId.isNullOrEmpty() && it.isSuccess) {
                it.data?.let { data ->
                    maxTransferable = data.getTraderMaxTransferable() ?: "0.00"
                    if (!isAdd) {
                        binding.tvMaxRemove.text = "${DecimalUtil.beautifulDouble(maxTransferable, REMOVE_DECIMALS)} USDT"
                    }
                } ?: let {
                    binding.tvMaxRemove.text = "-- USDT"
                }
            }
        }


        // Without a traderId, this loads the trader info whose accountId a removal needs, and
        // refreshes positions only when none are cached. With one, it requests the follow data
        // instead.
        if (traderId.isNullOrEmpty()) {
            traderOrderListViewModel.loadTraderInfo(traderId)
            if (futuresViewModel.getPosition() == null) {
                futuresViewModel.refreshPosition(true)
            }
        } else {
            // traderId is non-empty in this branch, since the check above failed.
            ralvoVoViewModel.followTrader(traderId!!)
        }
        return binding.root
    }

    fun dismiss() {
        // rankingState is activity-scoped, so resetting it to EMPTY stops a later page from seeing
        // the old success and closing at once.
        ralvoVoViewModel.rankingState.setValue(LoadResult<Any>(DataStatus.EMPTY, null))
        (parentFragment as DialogAdjustBalanceFragment?)?.dismiss()
    }

    /**
     * Both directions show a warning first and send the request only through handleWaringMessage,
     * which calls requestAdjust.
     */
    private fun requestTransfer() {
        if (isAdd.not()) {
            // Without a followed trader the message is about the trader's own copy account, with
            // one it also names the room left for that trader.
            val waringMessage = if (traderId.isNullOrEmpty()) traderOrderListViewModel.getConfirmMessage(true, maxTransferable, binding.etAmount.getTextString(), 1)
            else traderOrderListViewModel.getConfirmMessage(true, maxTransferable, binding.etAmount.getTextString(), 2, followingTraderTotalFundBalance = MaskUtils.maskAmountDouble(remainingLimit))
            childFragmentManager.show<WarningDialog>(R.string.common_warning, waringMessage)?.onResultListener = { _, result, isAgain ->
                handleWaringMessage({ requestAdjust() }, result, isAgain, waringMessage, WarningDialogAlias.WARNING_COPY_OPERATION_ALERT)
            }
        } else {
            // Adding uses a fixed warning text, with no amounts in it.
            val waringMessage = getString(R.string.copy_trading_add_warning)
            childFragmentManager.show<WarningDialog>(R.string.common_warning, waringMessage)?.onResultListener = { _, result, isAgain ->
                handleWaringMessage({ requestAdjust() }, result, isAgain, waringMessage, WarningDialogAlias.WARNING_COPY_OPERATION_ALERT)
            }
        }

    }

    /**
     * In add mode with a followed trader, an amount over remainingLimit is rejected before
     * anything is sent. With a limit of 379999.5 and 400000 typed, the error shows and the return
     * skips the loading state at the end.
     */
    private fun requestAdjust() {
        binding.etAmount.hideKeyboard()
        traderId.isNullOrEmpty().also {
            val amount = binding.etAmount.text.toString()
            if (isAdd) {
                if (traderId.isNullOrEmpty().not()) {
                    if (BigDecimalUtils.bigDecimal(remainingLimit) < BigDecimalUtils.bigDecimal(amount)) {
                        NotifyManager.showError(getString(R.string.copy_trading_add_over))
                        return
                    }
                }

                ralvoVoViewModel.followTraderAddBalance(traderId, amount)
            } else {
                // The removal runs on a background coroutine. The handler posts any failure to
                // rankingState on the UI thread, so its observer can end the loading state.
                GlobalScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                    Log.e("AdjustBalance", "requestAdjust: $throwable")
                    activity?.runOnUiThread {
                        ralvoVoViewModel.rankingState.setValue(LoadResult<Any>(throwable.message))
                        NotifyManager.showError(throwable.message)
                    }
                }) {
                    if (traderId.isNullOrEmpty()) {
                        // The trader's own copy account is addressed by the trader's account id.
                        ralvoVoViewModel.followTraderRemoveBalance(traderOrderListViewModel.traderInfo.value?.data?.accountId, amount)
                    } else {
                        ralvoVoViewModel.followTraderRemoveBalance(traderId, amount)
                    }
                }
            }
        }
        // The loading state is set right after the request is sent, and the result arrives later
        // through rankingState.
        updateLoading(LoadResult<Any>(DataStatus.LOADING, null), true)
    }

    override fun onResume() {
        super.onResume()
        if (isAdd) {
            // The USDT balance reloads on every resume in add mode, so the cap and the Max button
            // use a fresh spot balance.
            balanceViewModel.loadAssetDetail("USDT")
        }
        // Posting waits until the root has been laid out, so its width is known before it is
        // measured.
        binding.root.post {
            updateLoading(LoadResult<Any>(DataStatus.SUCCESS, null),true)
            // Measured at the page width with free height, so the pager can grow or shrink to it.
            binding.root.measure(
                View.MeasureSpec.makeMeasureSpec(binding.root.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            onResultCallback?.invoke(binding.root.measuredHeight)
        }
    }
}

/*
 * A bottom-sheet dialog that lets the user choose a new leverage for one futures symbol, previews
 * how that choice changes margin figures, and submits it to the futures API. onAttach reads the
 * symbol from the arguments. onViewCreated takes the position snapshot from an activity-scoped
 * view model, derives the leverage caps, seeds the seek bar and text field, and registers two
 * observers. refreshLeverageState recomputes the margin previews and the OK button state from the
 * shared fields position, contracts, hasOrder, hasPosition and maxLeverage, so those fields must
 * be set before it runs. submitLeverage posts the request, and its result comes back through
 * amountInput, whose observer shows a toast and closes the dialog on success.
 */
package io.garvotix.exchange.kline.dialog

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.api.FuturesApi
import com.ascendex.exchange.R
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.dashboard.p2p.FunctionObserverAdapter
import io.garvotix.exchange.databinding.DialogAdjustFuturesLeverageBinding
import io.garvotix.exchange.kline.viewmodel.KLineFuturesTradeViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.FuturesMarginCalculateActivity
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.http.RetrofitFactory
import org.json.JSONException
import org.json.JSONObject
import app.datetime.JsonRequestBody
import app.loadstate.LoadResult
import app.auth.session.UserSession
import toast.ToastUtil

/**
 * The dialog is its own seek-bar listener and click listener, so onProgressChanged and onClick
 * below receive the slider, plus and minus events.
 */
class AdjustLeverageDialogFragment : BaseBottomSheetDialogFragment(),
    SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Filled from the arguments in onAttach. Both factory methods always put it, and later code
     * dereferences it with !!.
     */
    var symbol: String? = null
    private var symbolName: String? = null
    lateinit var binding: DialogAdjustFuturesLeverageBinding
    lateinit var klineFuturesTradeViewModel: KLineFuturesTradeViewModel
    private var contracts: Contracts? = null
    private var position: FuturesAllPosition? = null
    /**
     * Only the three-argument newInstance stores this flag, so the two-argument form yields false.
     */
    private val isRalvoVo by lazy { arguments?.getBoolean("isRalvoVo") ?: false }
    /**
     * The contract's leverage as a double. It is only used for logging.
     */
    private var leverageValue: Double = 0.0
    /**
     * The highest leverage allowed for the current notional. It comes from the product's
     * margin-requirement tier and falls back to configLeverage.
     */
    var maxLeverage: Int = 0
    /**
     * The product-wide maximum. The seek bar max is configLeverage − 1, so a progress p always
     * means leverage p + 1.
     */
    private var configLeverage: Int = 0
    /**
     * The leverage when the dialog opened, clamped to maxLeverage. It is the reset target for
     * blocked changes and the floor checked in isLeverageBlocked.
     */
    private var currentLeverage: Int = 0
    /**
     * These two flags are set in onViewCreated and refreshed whenever positionResult delivers a
     * successful snapshot.
     */
    private var hasOrder = false
    private var hasPosition = false

    companion object {
        /**
         * Use this form when the isRalvoVo flag is not needed.
         */
        fun newInstance(
            symbol: String,
            name: String?
        ): AdjustLeverageDialogFragment {
            val fragment = AdjustLeverageDialogFragment()
            val args = Bundle()
            args.putString("symbol", symbol)
            args.putString("symbolName", name)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            symbol: String,
            name: String?,
            isRalvoVo: Boolean
        ): AdjustLeverageDialogFragment {
            val fragment = AdjustLeverageDialogFragment()
            val args = Bundle()
            args.putString("symbol", symbol)
            args.putString("symbolName", name)
            args.putBoolean("isRalvoVo", isRalvoVo)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The arguments are read here so that symbol and symbolName exist before onViewCreated uses
     * them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        symbol = arguments?.getString("symbol")
        symbolName = arguments?.getString("symbolName")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAdjustFuturesLeverageBinding.inflate(inflater, container)
        // The view model is scoped to the activity, so the dialog reads the same position snapshot
        // and futures mode as the host screen.
        klineFuturesTradeViewModel = ViewModelProvider(requireActivity())[KLineFuturesTradeViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text =
            getString(R.string.app_futures_adjust_leverage_s, symbolName)
        binding.leverageSeekBar.setOnSeekBarChangeListener(this)
        binding.addText.setOnClickListener(this)
        binding.removeText.setOnClickListener(this)
        binding.okButton.setOnClickListener{
            submitLeverage()
        }
        binding.cancelButton.setOnClickListener{
            dismiss()
        }
        // Without a snapshot the rest of the setup cannot run, because it dereferences position
        // with !!. The return stops it after dismiss.
        if (klineFuturesTradeViewModel.getFuturesAllPosition() == null) {
            dismiss()
            return
        }
        position = klineFuturesTradeViewModel.getFuturesAllPosition()
        // If the snapshot has no contracts for this symbol, the run block dismisses the dialog and
        // leaves onViewCreated.
        contracts = position?.getContracts(symbol!!) ?: run {
            dismiss()
            return
        }
        // On each successful reload this swaps in the new snapshot and re-evaluates the leverage
        // the slider currently shows (progress + 1).
        klineFuturesTradeViewModel.positionResult.observe(viewLifecycleOwner, FunctionObserverAdapter(16) { raw ->
            val data = raw as LoadResult<*>
            if (data.isSuccess) {
                val futuresAllPosition = data.data as FuturesAllPosition?
                position = futuresAllPosition
                contracts = futuresAllPosition!!.getContracts(symbol!!)
                hasOrder = futuresAllPosition.hasOrder(symbol)
                hasPosition = futuresAllPosition.hasPos(symbol)
                refreshLeverageState(binding.leverageSeekBar.progress + 1)
            }
        })
        // A fresh LiveData holding null replaces any earlier value. This keeps a success left over
        // from a previous submit from being redelivered and closing the dialog at once. The
        // observer skips null.
        klineFuturesTradeViewModel.amountInput = MutableLiveData(null)
        klineFuturesTradeViewModel.amountInput.observe(viewLifecycleOwner, FunctionObserverAdapter(16) { raw ->
            val data = raw as LoadResult<*>?
            if (data == null) return@FunctionObserverAdapter Unit
            updateLoading(data, true)
            if (data.isSuccess) {
                ToastUtil.show(resources.getString(R.string.app_futures_change_leverage_sucess))
                dismiss()
            }
        })
        leverageValue = DecimalUtil.getSafeDouble(contracts!!.leverage)
        // This is the product maximum. It also sizes the leverage view and the seek bar.
        configLeverage = ConfigCacheRegistry.getFuturesProductCache().getMaxLeverage(symbol!!)!!
        binding.leverageView.setMaxValue(configLeverage)
        // For hedge or multi contracts, each side's notional picks its tier and the lower leverage
        // wins. For example, a long tier of 50x and a short tier of 20x give 20. A missing side
        // counts as notional 0.0, and a missing product or tier gives configLeverage.
        maxLeverage = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(symbol!!)?.let {
            if (contracts!!.isHedge || contracts!!.isMulti) {
                val short = position!!.getContractsShort(symbol!!)?.contractEffectivePositionNotional ?: 0.0
                val long = position!!.getContractsLong(symbol!!)?.contractEffectivePositionNotional ?: 0.0
                val shortLev = it.getMarginRequirements().find {s -> s.isInMid(short) }?.leverage() ?: configLeverage
                val longLev = it.getMarginRequirements().find {s -> s.isInMid(long) }?.leverage() ?: configLeverage
                Math.min(shortLev, longLev)
            } else {
                val notional = contracts!!.contractEffectivePositionNotional
                it.getMarginRequirements().find {s -> s.isInMid(notional) }?.leverage() ?: configLeverage
            }
        } ?: configLeverage
        hasOrder = position!!.hasOrder(symbol)
        hasPosition = position!!.hasPos(symbol)
        binding.leverageMaxTipsText.setText(
            String.format(
                getResources().getString(R.string.app_futures_leverage_max_change_tips),
                "" + maxLeverage
            )
        )
        binding.currentLeverageEditText.addTextChangedListener(InputTextWatcher(this, 8))
        // Example: a contract at 75x with maxLeverage 50 gives currentLeverage 50, and the seek
        // bar progress becomes 49.
        currentLeverage = Math.min(DecimalUtil.getSafeDouble(contracts!!.leverage).toInt(), maxLeverage)
        binding.leverageSeekBar.setMax(configLeverage - 1)
        binding.leverageSeekBar.setProgress(currentLeverage - 1)
        // refreshLeverageState reads the text field to decide the OK state. The field is filled
        // only on the next line, so this call sees whatever text the field already holds.
        refreshLeverageState(currentLeverage)
        binding.currentLeverageEditText.setText("$currentLeverage")
        // The keyboard opens only while the field is enabled. Tapping a disabled row does nothing.
        binding.layoutEditLeverage.setOnClickListener{
                if (binding.currentLeverageEditText.isEnabled) {
                    binding.currentLeverageEditText.requestFocus()
                    val inputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(
                        binding.currentLeverageEditText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
        }
        // Cross contracts never show removable margin. Isolated contracts show it only when a
        // position exists.
        if (contracts!!.isCross) {
            binding.canRemoveMarginLayout.visibility = View.GONE
        } else {
            binding.canRemoveMarginLayout.visibility =
                if (hasPosition) View.VISIBLE else View.GONE
        }
        binding.marginPositionLayout.visibility = if (hasOrder) View.VISIBLE else View.GONE
        binding.positionInitLayout.visibility = if (hasPosition) View.VISIBLE else View.GONE
        // The calculator uses the typed leverage, or currentLeverage if the text is empty or not
        // an integer. It gets a label such as "25X", and cross is treated as true for cross or
        // multi contracts.
        binding.futuresDetailText.setOnClickListener{
            val leverage =
                binding.currentLeverageEditText.text?.toString()?.toIntOrNull() ?: currentLeverage
            val cross = symbol != null && (contracts!!.isCross || contracts!!.isMulti)
            val stringBuilder = StringBuilder()
            stringBuilder.append(leverage.toString())
            stringBuilder.append("X")
            val intent = FuturesMarginCalculateActivity.getSubmit(
                requireContext(),
                symbol,
                stringBuilder.toString(),
                cross,
                isRalvoVo
            )
            intent.putExtra("leverage", leverage)
            startActivity(intent)
        }
    }

    /**
     * This computes the extra initial margin that leverage would need and compares it with the
     * group's free margin. It then toggles the tips and the OK button and fills the collateral
     * previews for the contract's mode.
     */
    fun refreshLeverageState(leverage: Int) {
        var usedMargin: Double
        val leverageDouble = leverage.toDouble()
        Log.e("leverage:", leverageDouble.toString() + "------" + leverageValue)
        // Cross counts the change in both order and position initial margin. For example, new
        // order 30 + position 70 − current 20 + 50 = 30 needed. Isolated counts only the change in
        // order margin.
        if (contracts!!.isCross) {
            usedMargin =
                contracts!!.getContractOrderInitialMarginByLeverage(leverageDouble) + contracts!!.getContractPositionInitialMarginByLeverage(
                    leverageDouble
                ) - (
                        contracts!!.contractOrderInitialMargin + contracts!!.contractPositionInitialMargin
                        )
        } else {
            usedMargin =
                contracts!!.getContractOrderInitialMarginByLeverage(leverageDouble) - contracts!!.contractOrderInitialMargin
        }
        val marginEnough = usedMargin <= position!!.getGroupFreeMarginCoupon()
        binding.collateralLowTipsText.visibility = if (marginEnough) View.GONE else View.VISIBLE
        // OK is enabled only when the field is non-empty, the margin is enough, and the leverage
        // does not exceed maxLeverage.
        var okButton: Boolean =
            binding.currentLeverageEditText.text != null && !TextUtils.isEmpty(binding.currentLeverageEditText.text.toString()) && marginEnough
        if (leverageDouble > maxLeverage) okButton = false
        binding.okButton.setEnabled(okButton)
        // The tips follow a priority. Low collateral hides the other two. Otherwise, above the cap
        // the max tip shows. Otherwise the high-leverage card shows from 20x upward.
        if (binding.collateralLowTipsText.visibility == View.VISIBLE) {
            binding.leverageMaxTipsText.visibility = View.GONE
            binding.cardErrorLeverageHigh.visibility = View.GONE
        } else if (leverageDouble > maxLeverage) {
            binding.leverageMaxTipsText.visibility = View.VISIBLE
            binding.cardErrorLeverageHigh.visibility = View.GONE
        } else {
            binding.leverageMaxTipsText.visibility = View.GONE
            binding.cardErrorLeverageHigh.visibility =
                if (leverageDouble < 20.0 || binding.collateralLowTipsText.visibility != View.GONE) View.GONE else View.VISIBLE
        }
        // The order-margin preview for cross accounts with orders. Multi sums the long and short
        // sides. Otherwise it sums every contract of this symbol that has an order or a position.
        if (contracts!!.isCross && hasOrder) {
            binding.nowOrderCollateralText.setText(
                DecimalUtil.beautifulDoubleHalfUp(
                    position?.let {
                        if (contracts?.isMulti == true) {
                            (it.getContractsLong(contracts!!.symbol)
                                ?.getContractOrderInitialMarginByLeverage(leverageDouble) ?: 0.0) + (it.getContractsShort(contracts!!.symbol)
                                ?.getContractOrderInitialMarginByLeverage(leverageDouble) ?: 0.0)
                        } else {
                            it.contracts
                                .filter { c -> c.symbol == contracts?.symbol && (c.hasOrder() || c.hasPos()) }.sumOf { cc ->
                                    cc.getContractOrderInitialMarginByLeverage(
                                        leverageDouble
                                    )
                                }
                        }
                    }!!, 2
                )
            )
        }
        // The position-margin preview for cross uses the same long/short or per-contract summing
        // as the order preview above.
        if (contracts!!.isCross) {
            binding.positionUsedCollateralText.setText(
                DecimalUtil.beautifulDoubleHalfUp(
                    position?.let {
                        if (contracts?.isMulti == true) {
                            (it.getContractsLong(contracts!!.symbol)
                                ?.getContractPositionInitialMarginByLeverage(leverageDouble) ?: 0.0) + (it.getContractsShort(contracts!!.symbol)
                                ?.getContractPositionInitialMarginByLeverage(leverageDouble) ?: 0.0)
                        } else {
                            it.contracts
                                .filter { c -> c.symbol == contracts?.symbol && (c.hasOrder() || c.hasPos()) }.sumOf { cc ->
                                    cc.getContractPositionInitialMarginByLeverage(
                                        leverageDouble
                                    )
                                }
                        }
                    }!!, 2
                )
            )
        } else if (klineFuturesTradeViewModel.futuresMode.value == FuturesMode.ONE_WAY) {
            // One-way isolated: the position margin shown is the contract's current margin, which
            // does not depend on the chosen leverage.
            binding.positionUsedCollateralText.setText(
                DecimalUtil.beautifulDoubleHalfUp(
                    contracts!!.margin,
                    2
                )
            )
            // Removable = max(0, min(0, pnl) + margin − initial margin at the new leverage).
            // Profit never adds. Example: margin 100, pnl −30, IM 50 gives 20. With pnl +40, the
            // pnl counts as 0, giving 50.
            binding.canRemoveCollateralText.setText(
                DecimalUtil.beautifulDoubleHalfUp(
                    Math.max(
                        0.0,
                        Math.min(
                            0.0,
                            contracts!!.run { getWSUnrealizedPnl(markPrice, position, referenceCost) }
                        ) + contracts!!.margin - contracts!!.getContractPositionInitialMarginByLeverage(
                            leverageDouble
                        )
                    ),
                    2
                )
            )
            // The order-margin preview appears only when the symbol has open orders.
            if (hasOrder) {
                binding.nowOrderCollateralText.setText(
                    DecimalUtil.beautifulDoubleHalfUp(
                        contracts!!.getContractOrderInitialMarginByLeverage(
                            leverageDouble
                        ), 2
                    )
                )
            }
        } else {
            // Hedge isolated: each side uses the one-way formula and is clamped at zero before the
            // two are added. For example, long 20 and short −15 show 20 rather than 5.
            position!!.getContractsLong(symbol!!).let { long ->
                position!!.getContractsShort(symbol!!).let { short ->
                    binding.positionUsedCollateralText.setText(
                        DecimalUtil.beautifulDoubleHalfUp(
                            (long?.margin ?: 0.0) + (short?.margin ?: 0.0),
                            2
                        )
                    )
                    binding.canRemoveCollateralText.setText(
                        DecimalUtil.beautifulDoubleHalfUp(
                            Math.max(
                                0.0,
                                Math.min(
                                    0.0,
                                    long?.run { getWSUnrealizedPnl(markPrice, position, referenceCost) } ?: 0.0
                                ) + (long?.margin ?: 0.0) - (long?.getContractPositionInitialMarginByLeverage(
                                    leverageDouble
                                ) ?: 0.0)
                            ) + Math.max(
                                0.0,
                                Math.min(
                                    0.0,
                                    short?.run { getWSUnrealizedPnl(markPrice, position, referenceCost) } ?: 0.0
                                ) + (short?.margin ?: 0.0) - (short?.getContractPositionInitialMarginByLeverage(
                                    leverageDouble
                                ) ?: 0.0)
                            ),
                            2
                        )
                    )
                    if (hasOrder) {
                        binding.nowOrderCollateralText.setText(
                            DecimalUtil.beautifulDoubleHalfUp(
                                (long?.getContractOrderInitialMarginByLeverage(
                                    leverageDouble
                                ) ?: 0.0) + (short?.getContractOrderInitialMarginByLeverage(
                                    leverageDouble
                                ) ?: 0.0), 2
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only user drags are acted on. The setProgress calls made by this class arrive with fromUser
     * false, so they do not loop back here.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        Log.e("progress", progress.toString() + "___" + fromUser)
        if (progress < 0 || progress > maxLeverage) return
        if (fromUser) {
            val value: Int = progress + 1
            // A blocked value snaps the slider and the text back to currentLeverage and shows an
            // error toast instead of applying the change.
            if (isLeverageBlocked(value)) {
                binding.leverageSeekBar.setProgress(currentLeverage - 1)
                binding.currentLeverageEditText.setText("$currentLeverage")
                binding.currentLeverageEditText.setSelection("$currentLeverage".length)
                ToastUtil.show(getString(R.string.futures_ioslate_change_lev_error_tips))
                return
            }
            // The text field mirrors the new leverage with the cursor at its end, and a 10 ms
            // vibration marks each step.
            binding.currentLeverageEditText.setText("$value")
            binding.currentLeverageEditText.setSelection("$value".length)
            (requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(10)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    /**
     * Only the view with id tv_add counts as "add". Any other click is handled as "remove". Both
     * work from the slider's leverage (progress + 1).
     */
    override fun onClick(view: View) {
        val progress = binding.leverageSeekBar.progress + 1
        if (view.id == R.id.tv_add) {
            // Raising leverage never goes through isLeverageBlocked. Anything at or past
            // maxLeverage lands exactly on maxLeverage, for example 49 + 1 with a cap of 50 gives
            // 50.
            val addValue = progress + 1
            if (addValue < maxLeverage) {
                binding.leverageSeekBar.setProgress(addValue - 1)
                binding.currentLeverageEditText.setText(addValue.toString() + "")
            } else {
                binding.leverageSeekBar.setProgress(maxLeverage - 1)
                binding.currentLeverageEditText.setText("$maxLeverage")
            }
        } else if (isLeverageBlocked(progress)) {
            binding.leverageSeekBar.setProgress(currentLeverage - 1)
            binding.currentLeverageEditText.setText("$currentLeverage")
            ToastUtil.show(getString(R.string.futures_ioslate_change_lev_error_tips))
        } else {
            val subValue = progress - 1
            // Leverage never drops below 1. Stepping down from 1 leaves the slider at progress 0
            // and the text at "1".
            if (subValue >= 1) {
                binding.leverageSeekBar.setProgress(subValue - 1)
                binding.currentLeverageEditText.setText(subValue.toString() + "")
            } else {
                binding.leverageSeekBar.setProgress(0)
                binding.currentLeverageEditText.setText("1")
            }
        }
        // The cursor moves to the end of whatever text the branch above wrote.
        binding.currentLeverageEditText.setSelection(
            binding.currentLeverageEditText.getText()?.length ?: 0
        )
    }

    /**
     * The parse depends on the field holding an integer. refreshLeverageState keeps OK disabled
     * while the field is empty.
     */
    fun submitLeverage() {
        val leverageNum: Int = binding.currentLeverageEditText.getText().toString().toInt()
        val isRalvoVo = isRalvoVo
        // An empty LoadResult is posted first, so the amountInput observer receives a non-null
        // value before the response arrives.
        klineFuturesTradeViewModel.amountInput.value = LoadResult<Any>()
        val `object` = JSONObject()
        try {
            `object`.put("leverage", leverageNum)
            // The request uses the view model's symbolData, not this fragment's symbol argument.
            `object`.put("symbol", klineFuturesTradeViewModel.symbolData.value)
            `object`.put("isRalvoVo", isRalvoVo)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // createObserver writes the response into amountInput. That triggers the observer from
        // onViewCreated, which shows a toast and dismisses on success.
        RetrofitFactory.createService(FuturesApi::class.java)
            .setLeverage(
                UserSession.getAccountGroupId(),
                JsonRequestBody.jsonBody(`object`.toString())
            )
            .compose(RxSchedulersHelper.io_main())
            .subscribe(klineFuturesTradeViewModel.createObserver(klineFuturesTradeViewModel.amountInput))
        // The analytics event records the confirmed leverage as a label such as "25X".
        AnalyticsTracker.logEventWithBundle(
            bundleOf(
                "cross" to "${leverageNum}X"
            ),
            "调整杠杆确认按钮点击"
        )
    }

    /**
     * This returns true only for hedge, isolated contracts that have a position or an order, and
     * only for a leverage at or below currentLeverage. For example, with 20 opening, 20 is blocked
     * and 21 is allowed. Cross or non-hedge contracts are never blocked.
     */
    fun isLeverageBlocked(leverage: Int): Boolean {
        if (contracts!!.isHedge) {
            if (hasPosition || hasOrder) {
                if (!contracts!!.isCross && leverage <= currentLeverage) {
                    return true
                }
            }
        }
        return false
    }
}

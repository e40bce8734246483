/*
 * Runs a bottom-sheet dialog that lets the user pick a new leverage for one futures symbol and
 * submits it. It reads the symbol from the arguments and the position snapshot from an
 * activity-scoped FuturesViewModel. From these it works out the highest leverage allowed for the
 * current position size. The seek bar and the plus/minus buttons all write the chosen value into
 * the leverage text field, and updateLeverageUi recomputes margin figures, warnings and whether OK
 * is enabled. Confirming posts the value through FuturesApi and closes the dialog at once; the
 * reply reaches the view model's orderConfigResult.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider

import app.analytics.AnalyticsTracker
import app.api.FuturesApi
import app.cache.ConfigCacheRegistry
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import app.datetime.JsonRequestBody
import app.auth.session.UserSession
import toast.ToastUtil
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAdjustFuturesLeverageBinding
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper

import com.ascendex.exchange.R

import org.json.JSONException
import org.json.JSONObject

import kotlin.math.max
import kotlin.math.min

/**
 * Also serves as the seek-bar listener and as the click listener for the plus/minus texts; OK,
 * cancel, the edit area and the details link use LeverageDialogClickListener with a numeric code
 * instead.
 */
class DialogAdjustLeverage : BaseBottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    companion object

    /**
     * Assigned in onCreateView and used with !! everywhere after, so no other member may be called
     * before the view is created.
     */
    var viewModel: FuturesViewModel? = null

    var symbol: String? = null
    lateinit var binding: DialogAdjustFuturesLeverageBinding
    private var symbolName: String? = null
    private val isRalvoVo by lazy { arguments?.getBoolean("isRalvoVo") }//是否是跟单交易
    /**
     * Starting value for the slider and the field, and the floor used by shouldBlockLeverage;
     * clamped to maxLeverage in onViewCreated.
     */
    private var initialLeverage = 0//初始化的杠杆大小
    private var position: FuturesAllPosition? = null
    private var contracts: Contracts? = null

    /**
     * Parsed once from contracts.leverage; updateLeverageUi only writes it to the log.
     */
    private var leverage = 0.0//当前杠杆倍数
    /**
     * Tier limit for the current position size and never above configMaxLeverage; the seek bar can
     * still reach configMaxLeverage, so values between the two are shown but cannot be submitted.
     */
    private var maxLeverage = 0//当前品种允许的最大杠杆倍数
    var configMaxLeverage = 0//配置文件允许的最大杠杆倍数
    private var hasPosition = false//是否有持仓
    private var hasOrder = false//是否有委托


    /**
     * Arguments are read here, before onCreateView, so symbol and symbolName are ready when the
     * title is built in onViewCreated.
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
    ): View {
        binding = DialogAdjustFuturesLeverageBinding.inflate(inflater, container, false)
        // Scoped to the activity, so orderConfigResult (the leverage result) outlives this dialog and can still report the
        // result after it is dismissed.
        viewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = getString(R.string.app_futures_adjust_leverage_s, symbolName)
        binding.leverageSeekBar.setOnSeekBarChangeListener(this)
        binding.addText.setOnClickListener(this)
        binding.removeText.setOnClickListener(this)
        binding.okButton.setOnClickListener(LeverageDialogClickListener(this, 0))//确定调整杠杆
        binding.cancelButton.setOnClickListener(LeverageDialogClickListener(this, 1))//取消确定调整杠杆

        //接收用户的持仓信息
        if (viewModel!!.getPosition() == null) {
            // With no cached position there is nothing to compute margins from, so the dialog
            // closes before any listener or view state depends on it.
            dismiss()
            return
        }
        position = viewModel!!.getPosition()
        if (position == null || position!!.getContracts(symbol!!) == null) {
            dismiss()//如果传递的持仓信息为空，则返回
            return
        }
        // Every later contracts!! relies on this non-null check having passed.
        contracts = position!!.getContracts(symbol!!)

        //订阅持仓信息的改变
        viewModel!!.positionResult.observe(viewLifecycleOwner) { t ->
            if (!t.isSuccess()) return@observe
            // Each successful refresh replaces the snapshot and flags and recomputes the UI for
            // the leverage now on the slider (progress + 1), so a pending edit is kept.
            position = t.data as FuturesAllPosition?
            contracts = position!!.getContracts(symbol!!)
            hasOrder = position!!.hasOrder(symbol)
            hasPosition = position!!.hasPos(symbol)
            updateLeverageUi(binding.leverageSeekBar.progress + 1)
        }

        leverage = DecimalUtil.getSafeDouble(contracts!!.leverage)//杠杆
        // The !! throws if the product cache has no maximum for this symbol.
        configMaxLeverage = ConfigCacheRegistry.getFuturesProductCache().getMaxLeverage(symbol!!)!!//最大杠杆
        binding.leverageView.setMaxValue(configMaxLeverage) //设置最大杠杆
        val futures =
            ConfigCacheRegistry.getFuturesProductCache().getProductFutures(symbol!!)
        if (futures != null) {
            // For a one-way, non-multi contract, the limit comes from the first margin tier whose
            // isInMid accepts the effective notional, or configMaxLeverage when no tier matches.
            maxLeverage = if (!contracts!!.isHedge && !contracts!!.isMulti) {
                val effectivePositionNotional = contracts!!.contractEffectivePositionNotional
                val leverage =
                    futures.marginRequirements.firstOrNull { it.isInMid(effectivePositionNotional) }
                leverage?.leverage() ?: configMaxLeverage
            } else {
                // Otherwise the long and short sides are checked separately and the stricter one
                // wins. Example: long tier gives 50, short has no matching tier (100 from config),
                // so maxLeverage = min(50, 100) = 50. A missing side counts as notional 0.0.
                val contractsShort = position!!.getContractsShort(symbol!!)
                val effectivePositionNotionalShort =
                    contractsShort?.contractEffectivePositionNotional ?: 0.0
                val contractsLong = position!!.getContractsLong(symbol!!)
                val effectivePositionNotionalLong =
                    contractsLong?.contractEffectivePositionNotional ?: 0.0
                val leverageShort = futures.marginRequirements.firstOrNull {
                    it.isInMid(effectivePositionNotionalShort)
                }
                val leverageLong = futures.marginRequirements.firstOrNull {
                    it.isInMid(effectivePositionNotionalLong)
                }
                min(
                    leverageShort?.leverage() ?: configMaxLeverage,
                    leverageLong?.leverage() ?: configMaxLeverage
                )
            }
        } else {
            // Without product data no tier limit applies, so the config maximum is used.
            maxLeverage = configMaxLeverage
        }

        hasOrder = position!!.hasOrder(symbol)
        hasPosition = position!!.hasPos(symbol)
        binding.leverageMaxTipsText.text =
            String.format(
                resources.getString(R.string.app_futures_leverage_max_change_tips),
                maxLeverage.toString() + ""
            )
        binding.currentLeverageEditText.addTextChangedListener(InputTextWatcher(this, 11))
        // toInt truncates, so a stored leverage of 20.7 starts the dialog at 20.
        initialLeverage = DecimalUtil.getSafeDouble(contracts!!.leverage).toInt()
        if (initialLeverage > maxLeverage) {
            initialLeverage = maxLeverage //如果当前的杠杆倍数大于最大杠杆倍数
        }
        // The slider is zero-based: progress p means leverage p + 1. With configMaxLeverage 125
        // the range 0..124 covers 1x to 125x.
        binding.leverageSeekBar.max = configMaxLeverage - 1 //设置滑杆最大值
        binding.leverageSeekBar.progress = initialLeverage - 1 //设置滑杆位置
        updateLeverageUi(initialLeverage)
        binding.currentLeverageEditText.setText(initialLeverage.toString() + "")
        binding.layoutEditLeverage.setOnClickListener(LeverageDialogClickListener(this, 2))

        // Cross margin has no removable-margin row; isolated margin shows it only while a position
        // exists.
        if (contracts!!.isCross) {
            binding.canRemoveMarginLayout.visibility = View.GONE
        } else {
            binding.canRemoveMarginLayout.visibility = if (hasPosition) View.VISIBLE else View.GONE//逐仓一定要有持仓才显示
        }
        binding.marginPositionLayout.visibility = if (hasOrder) View.VISIBLE else View.GONE//有挂单显示 占用保证金数
        binding.positionInitLayout.visibility = if (hasPosition) View.VISIBLE else View.GONE//有持仓显示  持仓初始保证金

        binding.futuresDetailText.setOnClickListener(LeverageDialogClickListener(this, 3))

    }


    /**
     * True only when all four hold: hedge contract, an open position or order, isolated margin,
     * and a new leverage not above the starting one. Callers then snap back to initialLeverage and
     * show a toast. Example: hedge, isolated, with a position, initial 10: 8 and 10 are blocked,
     * 11 is allowed.
     */
    fun shouldBlockLeverage(newLeverage: Int): Boolean {
        return contracts!!.isHedge  //是否对冲
                && (hasPosition || hasOrder)  //是否有仓位或委托
                && !contracts!!.isCross  //是否逐仓
                && newLeverage <= initialLeverage  //杠杆是否未升高
    }


    /**
     * Called at setup, on every position refresh and by the field's text watcher. It only updates
     * views and the OK button's enabled state; nothing here changes the stored leverage.
     */
    fun updateLeverageUi(newLeverage: Int) {
        val leverageValue = newLeverage.toDouble()
        Log.e("leverage:", "$leverageValue------$leverage")

        //变化后的保证金变化
        val newInitialMargin: Double
        var initialMarginDiff: Double
        // Cross margin compares position plus order margin at the new leverage with the current
        // total. Example: current 30 + 20 = 50, new 40 + 30 = 70, so the diff is 20.
        if (contracts!!.isCross) {
            val contractOrderInitialMarginByLeverage =
                contracts!!.getContractOrderInitialMarginByLeverage(leverageValue)
            val contractPositionInitialMarginByLeverage =
                contracts!!.getContractPositionInitialMarginByLeverage(leverageValue)
            newInitialMargin =
                contractPositionInitialMarginByLeverage + contractOrderInitialMarginByLeverage
            val contractOrderInitialMargin = contracts!!.contractOrderInitialMargin
            val contractPositionInitialMargin = contracts!!.contractPositionInitialMargin
            initialMarginDiff =
                newInitialMargin - (contractOrderInitialMargin + contractPositionInitialMargin)
            //全仓的时候，优惠券 可用余额足够才能调整杠杆
        } else {
            // Isolated margin only counts the change in order margin, since position margin is
            // held per position.
            val contractOrderInitialMarginByLeverage =
                contracts!!.getContractOrderInitialMarginByLeverage(leverageValue)
            initialMarginDiff =
                contractOrderInitialMarginByLeverage - contracts!!.contractOrderInitialMargin
            //逐仓的时候，优惠券 可用余额足够才能调整杠杆
        }
        // A diff of 20 against 15 free margin (coupons included) shows the low-collateral tip and
        // disables OK. A negative diff, from lower margin, always passes.
        val smallCollateral = initialMarginDiff <= position!!.getGroupFreeMarginCoupon() //保证金变化是否不大于可用保证金
        binding.collateralLowTipsText.visibility = if (smallCollateral) View.GONE else View.VISIBLE
        //输入不为空、可用保证金足够并且杠杆倍数不大于最大杠杆倍数
        val leverageNotZero = binding.currentLeverageEditText.text
        // OK needs enough collateral, a leverage within maxLeverage and a non-empty field. The
        // field is checked separately because this method can run while it is being cleared.
        val enableSubmit =
            smallCollateral && maxLeverage.toDouble() >= leverageValue && (leverageNotZero != null && !TextUtils.isEmpty(
                binding.currentLeverageEditText.text.toString()
            ))
        binding.okButton.isEnabled = enableSubmit
        // At most one warning shows. The low-collateral tip hides both others. Otherwise the
        // max-leverage tip appears above maxLeverage, and the high-risk card appears at 20x or
        // more when within the limit.
        if (binding.collateralLowTipsText.visibility != View.VISIBLE) {
            if (leverageValue > maxLeverage) {
                //显示最大杠杆倍数限制提示
                binding.leverageMaxTipsText.visibility = View.VISIBLE
                //高杠杆风险提示
                binding.cardErrorLeverageHigh.visibility = View.GONE
            } else {
                //高杠杆风险提示
                binding.cardErrorLeverageHigh.visibility =
                    if (leverageValue >= 20.00 && binding.collateralLowTipsText.visibility == View.GONE) View.VISIBLE else View.GONE
                //显示最大杠杆倍数限制提示
                binding.leverageMaxTipsText.visibility = View.GONE
            }
        } else {
            binding.leverageMaxTipsText.visibility = View.GONE
            binding.cardErrorLeverageHigh.visibility = View.GONE
        }


        var newContractOrderMargin = 0.0
        // Under cross margin the order and position figures are recomputed at the new leverage.
        // Multi contracts add the long and short sides. Other contracts add every entry of this
        // symbol that has an order or a position.
        if (contracts!!.isCross) {
            if (hasOrder) {
                if (contracts?.isMulti == true) {
                    newContractOrderMargin +=
                        position!!.getContractsLong(contracts!!.symbol)?.getContractOrderInitialMarginByLeverage(
                            leverageValue
                        ) ?: 0.0
                    newContractOrderMargin += position!!.getContractsShort(contracts!!.symbol)?.getContractOrderInitialMarginByLeverage(
                        leverageValue
                    ) ?: 0.0
                } else {
                    for (t in position!!.contracts) {
                        if (t.symbol == contracts?.symbol && (t.hasOrder() || t.hasPos())) {
                            newContractOrderMargin += t.getContractOrderInitialMarginByLeverage(
                                leverageValue
                            )
                        }
                    }
                }
                // Only written when orders exist, because the row is hidden otherwise (see
                // onViewCreated).
                binding.nowOrderCollateralText.text = DecimalUtil.beautifulDoubleHalfUp(newContractOrderMargin, 2)
            }

            var newPositionMargin = 0.0 // 当前前杠杆的 持仓 保证金
            if (contracts?.isMulti == true) {
                newPositionMargin += position!!.getContractsLong(contracts!!.symbol)?.getContractPositionInitialMarginByLeverage(
                    leverageValue
                ) ?: 0.0
                newPositionMargin += position!!.getContractsShort(contracts!!.symbol)?.getContractPositionInitialMarginByLeverage(
                    leverageValue
                ) ?: 0.0
            } else {
                for (t in position!!.contracts) {
                    if (t.symbol == contracts?.symbol && (t.hasOrder() || t.hasPos())) {
                        newPositionMargin += t.getContractPositionInitialMarginByLeverage(leverageValue)
                    }
                }

            }

            binding.positionUsedCollateralText.text =
                DecimalUtil.beautifulDoubleHalfUp(newPositionMargin, 2)
        } else {
            // Under isolated margin, position margin is the margin already held and does not
            // change with the new leverage. ONE_WAY reads it from this contract; other modes add
            // the long and short sides.
            if (viewModel!!.marginMode.value == FuturesMode.ONE_WAY) {
                binding.positionUsedCollateralText.text =
                    DecimalUtil.beautifulDoubleHalfUp(contracts!!.margin, 2)

                if (hasOrder) {
                    val contractOrderInitialMarginByLeverage =
                        contracts!!.getContractOrderInitialMarginByLeverage(leverageValue)
                    binding.nowOrderCollateralText.text =
                        DecimalUtil.beautifulDoubleHalfUp(contractOrderInitialMarginByLeverage, 2)
                }
            } else {
                val contractsLong = position!!.getContractsLong(symbol!!)
                val contractsShort = position!!.getContractsShort(symbol!!)
                var contractPositionMarginAll = (contractsLong?.margin ?: 0.0) + (contractsShort?.margin ?: 0.0)
                binding.positionUsedCollateralText.text =
                    DecimalUtil.beautifulDoubleHalfUp(contractPositionMarginAll, 2)
                if (hasOrder) {
                    val contractOrderMargin =
                        (contractsLong?.getContractOrderInitialMarginByLeverage(leverageValue) ?: 0.0) + (contractsShort?.getContractOrderInitialMarginByLeverage(
                            leverageValue
                        ) ?: 0.0)
                    binding.nowOrderCollateralText.text =
                        DecimalUtil.beautifulDoubleHalfUp(contractOrderMargin, 2)
                }
            }
            // Removable margin per position: held margin plus any loss, minus the new-leverage
            // initial margin divided by 1 plus the coupon ratio (capped at 1), floored at 0.
            // Example: margin 100, PnL -10, new initial 60, ratio 0.5: 100 - 10 - 60/1.5 = 50.
            var newCanRemoveMargin = 0.0 // 当前前杠杆的 可移除保证金
            for (t in position!!.getContractsBySymbol(contracts!!.symbol)) {
                val contractPositionInitalMargin =
                    t.getContractPositionInitialMarginByLeverage(leverageValue)
                val initialMargin = t.margin
                // min(0.0, …) counts only unrealized losses; a profit never adds removable margin.
                val contractPositionUPL = Math.min(0.0, t.run { getWSUnrealizedPnl(markPrice, position, referenceCost) })
                val couponFactor = 1 + min(1.0, position!!.getCouponRatio())
                val newRemoveMargin = max(
                    0.0,
                    initialMargin + contractPositionUPL - if (couponFactor == 0.0) 0.0 else contractPositionInitalMargin / couponFactor
                ) //可移除保证金
                newCanRemoveMargin += newRemoveMargin
            }
            binding.canRemoveCollateralText.text = DecimalUtil.beautifulDouble(newCanRemoveMargin, 2)
        }

    }

    /**
     * 执行调整杠杆
     */
    fun submitLeverage() {
        // The field, not the slider, is the source of truth, because every control writes its
        // value there. OK stays disabled while the field is empty.
        val progress = binding.currentLeverageEditText.text.toString().toInt()
        val futuresViewModel = viewModel!!
        val ralvoVo = isRalvoVo
        val leverageLiveData = futuresViewModel.orderConfigResult
        // A fresh LoadResult is published before the request, so observers of orderConfigResult
        // see the new attempt before any reply.
        leverageLiveData.value = LoadResult<Any>()//正在调整杠杆
        val params = JSONObject()
        try {
            params.put("leverage", progress)
            // isRalvoVo is null only when the dialog has no arguments; in that case the field
            // is left out of the request.
            if (ralvoVo != null) {
                params.put("isRalvoVo", ralvoVo)
            }
            // The symbol comes from the view model's current symbol, not from this dialog's symbol
            // argument.
            params.put("symbol", futuresViewModel.getCurrentSymbol())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The request runs on the IO scheduler and its observer, from createObserver, writes the
        // outcome into orderConfigResult on the main thread.
        RetrofitFactory.create(FuturesApi::class.java)
            .setLeverage(UserSession.getAccountGroupId(), JsonRequestBody.create(params.toString()))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(futuresViewModel.createObserver(leverageLiveData))
        AnalyticsTracker.logEventWithBundle(
            io.flutter.embedding.android.ScreenHelpers.bundleWith("cross", "${progress}X"),
            "\u8c03\u6574\u6760\u6746\u786e\u8ba4\u6309\u94ae\u70b9\u51fb"
        )
        // The dialog closes without waiting for the reply. The outcome arrives through
        // orderConfigResult.
        dismiss()
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        Log.e("progress", "${progress}___${fromUser}")
        // Changes made in code (fromUser false) are ignored, so resetting the slider or field here
        // or in onClick does not re-enter this method.
        if (progress < 0 || progress > maxLeverage || !fromUser) return
        // Converts the zero-based progress to leverage: progress 0 is 1x.
        val newLeverage = progress + 1
        if (shouldBlockLeverage(newLeverage)) {
            // A blocked drag snaps the slider and the field back to the starting leverage and
            // keeps the cursor at the end of the text.
            binding.leverageSeekBar.progress = initialLeverage - 1
            binding.currentLeverageEditText.setText("$initialLeverage")
            binding.currentLeverageEditText.setSelection("$initialLeverage".length)

            ToastUtil.showToast(getString(R.string.futures_ioslate_change_lev_error_tips))
        } else {
            binding.currentLeverageEditText.setText("${newLeverage}")
            val editText = binding.currentLeverageEditText
            editText.setSelection("${newLeverage}".length)
            // A 10 ms vibration gives haptic feedback on each accepted step.
            val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(10)
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

    /**
     * Plus and minus move one step from the slider's current leverage (progress + 1) and write
     * both the slider and the field.
     */
    override fun onClick(v: View) {
        var progress = binding.leverageSeekBar.progress + 1
        if (v.id == R.id.tv_add) {
            // Plus is capped at maxLeverage, not configMaxLeverage. Example: at 49x with max 50,
            // 49 + 1 < 50 fails, so it jumps to 50x (progress 49).
            if (progress + 1 < maxLeverage) {
                binding.leverageSeekBar.progress = progress
                binding.currentLeverageEditText.setText("" + (progress + 1))
            } else {
                binding.leverageSeekBar.progress = maxLeverage - 1
                binding.currentLeverageEditText.setText("" + maxLeverage)
            }
        } else {
            //减杠杆
            if (shouldBlockLeverage(progress)) {
                binding.leverageSeekBar.progress = initialLeverage - 1
                binding.currentLeverageEditText.setText("" + initialLeverage)
                ToastUtil.showToast(getString(R.string.futures_ioslate_change_lev_error_tips))
            } else {
                progress--
                if (progress >= 1) {
                    binding.leverageSeekBar.progress = progress - 1
                    binding.currentLeverageEditText.setText("" + progress)
                } else {
                    binding.leverageSeekBar.progress = 0
                    binding.currentLeverageEditText.setText("" + 1)
                }
            }
        }
        val editText = binding.currentLeverageEditText
        // The cursor goes to the end of the new text; an empty or null text gives position 0.
        editText.setSelection(editText.text?.length ?: 0)
    }

}

/*
 * Shows a bottom-sheet dialog for adding to an existing futures position, given as the "cons"
 * argument, by placing a market order. onViewCreated fills fixed labels from the position and the
 * product config, then observes the activity-scoped FuturesViewModel: lastPrice refreshes the
 * shown price, positionResult recomputes the maximum addable size, and changeResult dismisses the
 * dialog on success or error. The slider, the title tap and the amount field all feed the amount,
 * which the confirm button sends to submitOrder. submitOrder builds a request body and passes it
 * to placeOrder.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import io.garvotix.exchange.account.ui.mine.info.InputTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.DialogAddPositionLayoutBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.help.FuturesOrderBuilder
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.tradeinput.DecimalInputTextWatcher
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import app.loadstate.LoadResult
import toast.ToastUtils
import okhttp3.RequestBody

class DialogAddPositionFragment : BaseBottomSheetDialogFragment() {

    lateinit var futuresViewModel: FuturesViewModel

    lateinit var cons: Contracts
    /**
     * Default markup, replaced by the product's marketOrderPriceMarkup when the config has the
     * symbol; it pushes a buy price up by the rate and a sell price down by it.
     */
    var markupRate = 0.03 //  市价单加 3%

    /**
     * Decimal places for the shown maximum and slider amounts; stays 4 when no product config is
     * found.
     */
    var qtyScale = 4

    companion object {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAddPositionLayoutBinding.inflate(inflater, container, false)
        // Scoped to the activity, so prices, position data and order results are shared with the
        // hosting screen.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BMApplication.getApplication().marketAllViewModel.updateCount.removeObservers(this.viewLifecycleOwner)
    }

    lateinit var binding: DialogAddPositionLayoutBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or null "cons" argument makes this cast throw, so the dialog must be created
        // with it.
        cons = arguments?.getSerializable("cons") as Contracts

        val product = AppHelpers.getFuturesConfig().getProductFutures(cons.symbol)
        product?.let {
            markupRate = it.marketOrderPriceMarkup.toDouble()
            qtyScale = it.lotSizeFilter.qtyScale
        }

        binding.tvAsset.text = cons.ba

        val product2 = AppHelpers.getFuturesConfig().getProductFutures(cons.symbol)
        val edAmount: AppCompatEditText = binding.edAmount
        // Input precision comes from the product's qtyScale; a scale of 0 or below limits the
        // field to whole numbers.
        val precision = product2?.qtyScale ?: 4    //精度
        if (precision > 0) {
            edAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            edAmount.addTextChangedListener(
                DecimalInputWatcher(DecimalInputTextWatcher.Type.decimal, precision)
            )
        } else {
            edAmount.inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.tvSymbol.text = product2?.displayName

        val to = if (cons.isLong) {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            view.context.getString(R.string.app_balance_future_long)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            view.context.getString(R.string.app_balance_future_short)
        }

        binding.tvType.text = to
        binding.tvFuturesAsset.text = cons.ba

        val data = StringBuilder()
        if (cons.marginTypeEnum.isIsolated) {
            data.append(view.context.getString(R.string.app_futures_isolated))
        } else if (cons.marginTypeEnum.isCrossMargin) {
            data.append(view.context.getString(R.string.app_futures_cross))
        }
        // A leverage of 10 appends " 10X" after the margin-mode label, or after nothing if neither
        // mode flag is set.
        data.append(" ").append(cons.leverage).append("X")
        binding.tvLeverage.text = data.toString()

        binding.tvOpenPrice.text = DecimalUtil.beautifulDouble(
            cons.avgOpenPrice,
            product2?.priceScale ?: 4
        ) + " USDT"


        // Only the position's own symbol uses the view model's lastPrice; other symbols read the c
        // field of the market entity, and a null price leaves the label unchanged.
        futuresViewModel.lastPrice.observe(viewLifecycleOwner) {
            var cs: String?
            if (cons.symbol == futuresViewModel.getCurrentSymbol()) {
                cs = futuresViewModel.lastPrice.value
            } else {
                val entity = MarketAllViewModel.getEntity(cons.symbol)
                cs = entity?.c
            }
            cs?.let { binding.tvLastPrice.text = "$it USDT" }
        }

        // The maximum addable size is only recomputed when positionResult emits, not on every price
        // tick.
        futuresViewModel.positionResult.observe(viewLifecycleOwner) { loadResult ->
            //更新最大可加仓
            val side = if (cons.isLong) {
                TradingType.BUY
            } else {
                TradingType.SELL
            }
            // With a mark price of 100 and a rate of 0.03, a long is sized at 103 and a short at
            // 97.
            var price = futuresViewModel.getMarkPrice(side, cons.symbol)
            price *= (if (side.isBuy) 1 + markupRate else 1 - markupRate)
            val res =
                futuresViewModel.getMaxOrderSizeFor(cons.symbol, side, price)
            // Rounded down to qtyScale so the shown maximum is never above the computed size.
            binding.tvMax.text = DecimalUtil.beautifulDoubleDown(res, qtyScale)
        }


        binding.mbtCancel.setOnClickListener {
            dismiss()
        }

        // Each amount typed shows the margin it needs and enables confirm while it is above zero.
        binding.edAmount.addTextChangedListener(InputTextWatcher(this, 10))

        binding.tvTitle.setOnClickListener {
            val seekbar: Int = binding.seekbarAmount.progress
            // Each title tap adds 10 to the slider, capped at 100, and the change listener then
            // rewrites the amount.
            binding.seekbarAmount.progress = seekbar + 10

            if (binding.seekbarAmount.progress >= 100) {
                binding.seekbarAmount.progress = 100
            }
        }


        binding.leverageView.reset()

        // Reset before the listener is attached, so this does not fire adjustAmount.
        binding.seekbarAmount.progress = 0
        binding.seekbarAmount.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Runs for user drags and code changes alike, overwriting whatever amount was
                // typed.
                adjustAmount()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })


        binding.mbtOk.setOnClickListener {
            val amount: String = binding.edAmount.getText().toString().trim()
            if (amount.isEmpty()) return@setOnClickListener
            // Empty or non-numeric input is ignored without feedback.
            val quantity = amount.toDoubleOrNull() ?: return@setOnClickListener
            submitOrder(quantity)
        }


        // Cleared to EMPTY before observing so an earlier result left in the shared view model
        // does not dismiss this dialog at once.
        futuresViewModel.changeResult.value = LoadResult(DataStatus.EMPTY, null)
        futuresViewModel.changeResult.observe(viewLifecycleOwner) { results ->
            if (results.isSuccess) {
                dismiss()
            } else if (results.isError) {
                dismiss()
                // Error code -1 shows the generic buy-error string; any other error shows the
                // message from the result.
                if (results.errorCode == -1) {
                    ToastUtils.showStringRes(R.string.app_trade_buy_error)
                } else {
                    ToastUtils.showShort(results.errorMessage)
                }
            }
        }
    }

    private fun adjustAmount() {
        val op = useableAmount()
        val seekbar: Int = binding.seekbarAmount.progress
        // With a usable size of 2.5 and slider progress 40, this gives 2.5 × 40 / 100 = 1.0,
        // rounded down to qtyScale.
        val result = DecimalUtil.beautifulDoubleDown(op * seekbar / 100.00, qtyScale)
        binding.edAmount.setText(result)
    }

    /**
     * This uses the same marked-up price per side as the positionResult handler, so the slider and the
     * shown maximum agree.
     */
    private fun useableAmount(): Double {
        var value = 0.0
        val side: TradingType
        if (cons.isLong) {
            side = TradingType.BUY
            // A long uses the mark price raised by markupRate, and a short uses it lowered by the
            // rate.
            value = futuresViewModel.getMaxOrderSizeFor(
                cons.symbol,
                side,
                futuresViewModel.getMarkPrice(side, cons.symbol) * (1 + markupRate)
            )
        } else {
            side = TradingType.SELL
            value = futuresViewModel.getMaxOrderSizeFor(
                cons.symbol,
                side,
                futuresViewModel.getMarkPrice(side, cons.symbol) * (1 - markupRate)
            )
        }
        return value
    }


    /**
     * The order side follows the position direction, and the typed quantity is sent as a market
     * order on the position's positionId.
     */
    fun submitOrder(buyQuantity: Double) {
        val side: TradingType
        if (cons.isLong) {
            side = TradingType.BUY
        } else {
            side = TradingType.SELL
        }

        // The price sent is the plain mark price for the side, without the markup used when sizing
        // the maximum.
        val markPrice = futuresViewModel.getMarkPrice(side, cons.symbol)


        // 设置买入信息
        val builder: FuturesOrderBuilder =
            FuturesOrderBuilder(requireContext(), cons.symbol)
        builder.side = if (cons.isLong) {
            "buy"
        } else {
            "sell"
        }
        // A long position sends "multil" and a short sends "multis".
        builder.positionMode = if (cons.isLong) {
            "multil"
        } else {
            "multis"
        }
        builder.lastPrice = markPrice
        builder.positionId = cons.positionId
        builder.tradingOrderType = TradingOrderType.MARKET
        // The markPrice field is filled from the view model's defaultPrice through getSafeDouble,
        // not from the side's mark price above.
        builder.markPrice = DecimalUtil.getSafeDouble(futuresViewModel.defaultPrice)
        builder.lastPrice = markPrice
        builder.price = markPrice
        builder.amount = buyQuantity
        // Copies the position's isFollowOrder flag onto the order.
        builder.isRalvoVo = cons.isFollowOrder

        val bodyData: RequestBody = builder.buildRequestBody()
        futuresViewModel.placeOrder(bodyData)
    }

}

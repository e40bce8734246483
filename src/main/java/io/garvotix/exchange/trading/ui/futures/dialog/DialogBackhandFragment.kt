/*
 * Shows a bottom sheet for reversing a futures position, which closes the held side and opens the
 * opposite one. It reads the position from its arguments and labels both sides. It shows size,
 * margin mode, leverage and a live last price. It shares FuturesViewModel with its activity, and
 * the confirm button's listener receives this fragment. The result LiveData is reset to empty
 * before it is observed, so only a new success or error shows a toast and dismisses the sheet.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import app.loadstate.LoadResult
import toast.ToastUtils
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.DialogBackhandLayoutBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel

class DialogBackhandFragment : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogBackhandLayoutBinding
    lateinit var futuresViewModel: FuturesViewModel
    var contracts: Contracts? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBackhandLayoutBinding.inflate(inflater, container, false)
        val activity = requireActivity()
        // Scoping to the activity lets the sheet read the same lastPrice and positionModeResult
        // that the activity's other screens use.
        futuresViewModel = ViewModelProvider(activity).get(FuturesViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller must pass a Contracts under "cons", because the cast to a non-null type fails
        // otherwise. Every later use of contracts relies on this.
        contracts = arguments?.getSerializable("cons") as Contracts
        val displayName = AppHelpers.getFuturesConfig().getProductFutures(contracts!!.symbol)?.displayName
        binding.tvSymbol.text = displayName
        var type: String
        // For a long position the close title is close long and the open title is open short, and
        // the short branch mirrors this. The variable type ends up holding the side label that
        // tvType shows.
        if (contracts!!.isLong) {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners)
            type = getString(R.string.app_futures_trade_close_long)
            binding.tvCloseTitle.text = type
            type = getString(R.string.app_futures_trade_open_short)
            binding.tvOpenTitle.text = type
            type = view.context.getString(R.string.app_balance_future_long)
        } else {
            binding.tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners)
            type = getString(R.string.app_futures_trade_close_short)
            binding.tvCloseTitle.text = type
            type = getString(R.string.app_futures_trade_open_long)
            binding.tvOpenTitle.text = type
            type = view.context.getString(R.string.app_balance_future_short)
        }
        binding.tvType.text = type
        contracts?.let {
            // Removing '-' shows a negative size as its magnitude, so "-3" becomes "3", followed
            // by the ba unit on both rows.
            val positionStr = it.position.replace("-", "")
            binding.tvOpenPosition.text = """$positionStr ${it.ba}"""
            binding.tvClosePosition.text = """$positionStr ${it.ba}"""
            val stringBuilder = StringBuilder()
            if (it.marginTypeEnum.isIsolated) {
                stringBuilder.append(view.context.getString(R.string.app_futures_isolated))
            } else if (it.marginTypeEnum.isCrossMargin) {
                stringBuilder.append(view.context.getString(R.string.app_futures_cross))
            }
            // For example, isolated margin with leverage 10 gives "<isolated label> 10X". If
            // neither margin flag is set, only " 10X" remains.
            stringBuilder.append(' ').append(it.leverage).append("X")
            binding.tvLeverage.text = stringBuilder.toString()
        }
        // The emitted value serves only as a trigger. For another symbol, the sheet shows the
        // cached entity's c, which refreshes whenever the current symbol's price changes.
        futuresViewModel.lastPrice.observe(viewLifecycleOwner) {
            var lastPrice: String?
            // The live price only belongs to the current symbol; other symbols use the market cache
            if (contracts?.symbol == futuresViewModel.getCurrentSymbol()) {
                lastPrice = futuresViewModel.lastPrice.value
            } else {
                val marketEntity = MarketAllViewModel.getEntity(contracts?.symbol)
                lastPrice = marketEntity?.c
            }
            binding.tvLastPrice.text = """$lastPrice USDT"""
        }
        binding.mbtCancel.setOnClickListener {
            dismiss()
        }
        binding.tvTips.setOnClickListener {
            // Tapping the tip text flips the cancel-orders checkbox, just as tapping the box does.
            binding.ckCancelOrder.toggle()
        }
        // The reversing order names the sheet's position: its mode, side and id.
        binding.mbtOk.setOnClickListener(BackhandDialogClickListener(this, 2))
        // LiveData delivers its current value as soon as it is observed, so clearing an earlier
        // result stops it from toasting and dismissing at once.
        futuresViewModel.positionModeResult.value = LoadResult(DataStatus.EMPTY, null)
        futuresViewModel.positionModeResult.observe(viewLifecycleOwner) {
            // Success and error both close the sheet, while other states such as EMPTY leave it
            // open.
            if (it.isSuccess) {
                ToastUtils.showShort(this@DialogBackhandFragment.getString(R.string.futures_order_success))
                dismiss()
            } else if (it.isError) {
                ToastUtils.showShort(it.errorMessage)
                dismiss()
            }
        }
    }

    companion object
}

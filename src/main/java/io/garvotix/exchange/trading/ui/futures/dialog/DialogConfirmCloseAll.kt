package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.room.b_2
import app.cache.ConfigCacheRegistry
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.DialogConfirmCloseAllPositionBinding
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel

/**
 * Confirms closing positions. The close work runs in the activity-scoped FuturesViewModel, and the
 * sheet closes itself once priceResult reports success.
 */
class DialogConfirmCloseAll : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogConfirmCloseAllPositionBinding
    /**
     * Activity scope shares one view model with the host screen. That is how the close request and
     * its result pass between them.
     */
    val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogConfirmCloseAllPositionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        futuresViewModel.priceResult.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mbtCancel.setOnClickListener {
            dismiss()
        }
        binding.mbtOk.setOnClickListener {
            // Written before the confirm call so the view model sees the current checkbox state.
            futuresViewModel.cancelAllOrderCK.value =
                if (binding.ckCancelAllOrder.isChecked) 1 else 0
            if (arguments?.getBoolean("isMarketPrice") == true) {
                futuresViewModel.confirmClosePositionMarket()
            } else {
                futuresViewModel.confirmClosePosition()
            }
        }
        if (arguments?.getBoolean("isMarketPrice") == true) {
            binding.vLine.visibility = View.GONE
            binding.mbtOk.text = getString(R.string.app_futures_continue)
            // Only "LONG" picks the long text; any other side, including null, gets the short
            // text.
            if (getSide() == "LONG") {
                binding.tvTitle.text = getString(
                    R.string.futures_close_all_content_3,
                    b_2.g().getDisplayName(getSymbol() ?: ""),
                    arguments?.getString("leverage")
                )
            } else {
                binding.tvTitle.text = getString(
                    R.string.futures_close_all_content_4,
                    b_2.g().getDisplayName(getSymbol() ?: ""),
                    arguments?.getString("leverage")
                )
            }
        } else {
            if (!TextUtils.isEmpty(arguments?.getString("traderId"))) {
                binding.vLine.visibility = View.GONE
                binding.mbtOk.text = getString(R.string.app_futures_continue)
                binding.tvTitle.text = getString(
                    R.string.copy_trading_close_partial_position_tips,
                )
            } else {
                val symbol = getSymbol()
                // With no symbol the title keeps its layout default.
                if (symbol != null) {
                    val f = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(symbol)
                    // An empty or missing side means closing the whole symbol, and only then is
                    // the checkbox text set.
                    if (getSide().isNullOrEmpty()) {
                        binding.tvTitle.text =
                            getString(R.string.futures_close_all_content, f)
                        binding.ckCancelAllOrder.text =
                            getString(R.string.app_futures_close_cancel_only, f)
                    } else {
                        binding.tvTitle.text = getString(
                            R.string.futures_close_all_content_2,
                            f,
                            getString(if (getSide() == "LONG") R.string.app_share_more else R.string.app_share_short).lowercase()
                        )
                    }
                }
            }
        }
        // Hidden only when the flag is explicitly true; a missing argument keeps it visible.
        binding.ckCancelAllOrder.isVisible =
            arguments?.getBoolean("isHideCancelAllOrderCK") != true
        // LiveData replays its current value to a new observer. Resetting to EMPTY first stops an
        // earlier success in the shared view model from closing this sheet at once.
        futuresViewModel.priceResult.value =
            LoadResult(DataStatus.EMPTY, null)
        futuresViewModel.priceResult.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it.isSuccess()) {
                this.dismiss()
            }
        }
    }


    private fun getSide(): String? {
        return arguments?.getString("side")
    }

    private fun getSymbol(): String? {
        return arguments?.getString("symbol")
    }

}

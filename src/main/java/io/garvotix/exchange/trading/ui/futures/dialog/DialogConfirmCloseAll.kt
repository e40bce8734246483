/*
 * A bottom sheet that confirms closing futures positions and picks its title text from the
 * arguments. There are three cases. A market-price close names the symbol and leverage. A
 * copy-trading close shows a partial-close tip when a traderId is given. A plain close names the
 * symbol and, if given, the side. Its shared state is closeResult in the activity-scoped
 * FuturesViewModel: onViewCreated resets it to EMPTY before observing it, and onDismiss detaches
 * this fragment's observers.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import app.cache.ConfigCacheRegistry
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.DialogConfirmCloseAllPositionBinding
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel

/**
 * Confirms closing positions. The OK button sends the close request (CloseAllClickListener) through
 * the activity-scoped FuturesViewModel, and the sheet closes itself once closeResult reports
 * success.
 */
class DialogConfirmCloseAll : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogConfirmCloseAllPositionBinding
    /**
     * Resolved lazily against the activity, so the sheet sees the same closeResult as any other
     * screen in that activity that obtains FuturesViewModel this way.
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
        futuresViewModel.closeResult.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mbtCancel.setOnClickListener(CloseAllClickListener(this, 0))
        binding.mbtOk.setOnClickListener(CloseAllClickListener(this, 1))
        // The market-price case comes before the traderId and plain cases. Its title joins the
        // symbol's display name from the futures config with the "leverage" argument.
        if (arguments?.getBoolean("isMarketPrice") == true) {
            binding.vLine.visibility = View.GONE
            binding.mbtOk.text = getString(R.string.app_futures_continue)
            // Any side other than "LONG", including null, selects the content_4 wording.
            if (side == "LONG") {
                binding.tvTitle.text = getString(
                    R.string.futures_close_all_content_3,
                    AppHelpers.getFuturesConfig().getDisplayName(symbol ?: ""),
                    arguments?.getString("leverage")
                )
            } else {
                binding.tvTitle.text = getString(
                    R.string.futures_close_all_content_4,
                    AppHelpers.getFuturesConfig().getDisplayName(symbol ?: ""),
                    arguments?.getString("leverage")
                )
            }
        } else {
            // TextUtils.isEmpty treats null and "" the same way, so an empty traderId falls
            // through to the plain case.
            if (!TextUtils.isEmpty(arguments?.getString("traderId"))) {
                binding.vLine.visibility = View.GONE
                binding.mbtOk.text = getString(R.string.app_futures_continue)
                binding.tvTitle.text = getString(
                    R.string.copy_trading_close_partial_position_tips,
                )
            } else {
                // Copies the getter into a local val so the null check can smart-cast it.
                val symbol = this.symbol
                // With a null symbol (every symbol), the title and checkbox keep their layout
                // text.
                if (symbol != null) {
                    val f = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(symbol)
                    // With no side, both the title and the checkbox name the symbol. With a side,
                    // only the title changes and it adds the side word in lowercase; for example,
                    // "LONG" becomes app_share_more lowercased.
                    if (side.isNullOrEmpty()) {
                        binding.tvTitle.text =
                            getString(R.string.futures_close_all_content, f)
                        binding.ckCancelAllOrder.text =
                            getString(R.string.app_futures_close_cancel_only, f)
                    } else {
                        binding.tvTitle.text = getString(
                            R.string.futures_close_all_content_2,
                            f,
                            getString(if (side == "LONG") R.string.app_share_more else R.string.app_share_short).lowercase()
                        )
                    }
                }
            }
        }
        // The box is hidden only when the flag is explicitly true. A missing key reads as false,
        // and missing arguments read as null, so in both cases the box is shown.
        binding.ckCancelAllOrder.isVisible =
            arguments?.getBoolean("isHideCancelAllOrderCK") != true
        // LiveData hands its current value to a new observer at once, so a success left over from
        // an earlier close would dismiss this sheet immediately without this reset.
        futuresViewModel.closeResult.value =
            LoadResult<Any>(DataStatus.EMPTY, null)
        futuresViewModel.closeResult.observe(viewLifecycleOwner) {
            // Null values are ignored. Only a success dismisses the sheet, so any other status
            // keeps it open.
            it ?: return@observe
            if (it.isSuccess()) {
                this.dismiss()
            }
        }
    }


    /** The position side to close ("LONG"/"SHORT"), or null for both sides. */
    val side: String?
        get() = arguments?.getString("side")

    /** The symbol to close, or null for every symbol. */
    val symbol: String?
        get() = arguments?.getString("symbol")

    companion object {
        /**
         * The sheet for symbol (every symbol when null) and side (both when null), in the order of
         * DialogConfirmCloseAllFactory.newInstance; isHideCancelAllOrderCK (true unless given, as in
         * the factory's newInstanceWithDefaults) hides the cancel-open-orders box, and a traderId
         * limits the close to that copy-trading trader.
         */
        @JvmStatic
        fun createArgs(
            symbol: String?,
            isHideCancelAllOrderCK: Boolean = true,
            side: String? = null,
            isRalvoVo: Boolean? = null,
            traderId: String? = null
        ): DialogConfirmCloseAll =
            DialogConfirmCloseAllFactory.newInstance(symbol, isHideCancelAllOrderCK, side, isRalvoVo, traderId, null, null)
    }

}

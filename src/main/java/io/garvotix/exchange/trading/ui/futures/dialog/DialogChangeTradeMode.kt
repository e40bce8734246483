/*
 * Shows a bottom sheet where the user picks a futures trade mode: one-way, hedge or multi. The
 * mode passed in the arguments preselects a radio button and its description, and each tap stores
 * the new choice in selectedMode and swaps the description. The activity-scoped FuturesViewModel
 * supplies the current position, either straight from getPosition or through positionResult. A
 * warning tip is shown only when that position holds group notional on the current symbol.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.DialogChangeTradeModeBinding
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import app.loadstate.LoadResult

class DialogChangeTradeMode : BaseBottomSheetDialogFragment(), View.OnClickListener {
    lateinit var binding: DialogChangeTradeModeBinding
    /**
     * Mode in force when the dialog opened, read from the "futuresMode" argument, which must be
     * set before attach because the cast takes no null.
     */
    lateinit var futuresMode: FuturesMode
    lateinit var futuresViewModel: FuturesViewModel
    /**
     * Stays null until the user taps one of the three options, so it differs from futuresMode only
     * after a tap.
     */
    var selectedMode: FuturesMode? = null
    var position: FuturesAllPosition? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        futuresMode = arguments?.getSerializable("futuresMode") as FuturesMode
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogChangeTradeModeBinding.inflate(inflater, container, false)
        // Scoped to the activity, so this dialog shares position state with the screen that opened
        // it.
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rbNet.setOnClickListener(this)
        binding.rbHedge.setOnClickListener(this)
        binding.rbMulti.setOnClickListener(this)

        // Only the initial check and description are set here, and selectedMode is left null.
        when (futuresMode) {
            FuturesMode.ONE_WAY -> {
                binding.rbNet.isChecked = true
                binding.tvDesc.text = getString(R.string.app_futures_trade_mode_one_way_desc)
            }

            FuturesMode.HEDGE -> {
                binding.rbHedge.isChecked = true
                binding.tvDesc.text = getString(R.string.app_futures_trade_mode_hedge_desc)
            }

            FuturesMode.MULTI -> {
                binding.rbMulti.isChecked = true
                binding.tvDesc.text = getString(R.string.app_futures_multi_mode_desc)
            }

            else -> {}
        }

        // Resets positionResult to an EMPTY result with no data before the observer below is
        // attached, replacing whatever value the shared view model held earlier.
        futuresViewModel.positionResult.value = LoadResult(DataStatus.EMPTY, null)

        binding.mbtOk.setOnClickListener(ButtonClickListener(this, 0))
        binding.mbtCancle.setOnClickListener(ButtonClickListener(this, 1))

        // A position already cached in the view model is taken as it is, and the tip is never
        // evaluated for it.
        if (futuresViewModel.getPosition() != null) {
            position = futuresViewModel.getPosition()
        } else {
            futuresViewModel.positionResult.observe(viewLifecycleOwner, FunctionDelegateObserver<LoadResult<FuturesAllPosition>>(1, { resource ->
                if (position != null) {
                    return@FunctionDelegateObserver
                }
                if (resource.isSuccess) {
                    position = resource.data as FuturesAllPosition
                    // Both conditions must hold. For example, a position on the current symbol
                    // with group notional 0.0 still hides the tip.
                    if (position!!.hasPos(futuresViewModel.getCurrentSymbol()) && position!!.getGroupPositionNotional() > 0.0) {
                        binding.tvTips.text = getString(R.string.app_futures_cross_change_tips_1)
                        binding.tvTips.visibility = View.VISIBLE
                    } else {
                        binding.tvTips.visibility = View.GONE
                    }
                }
            }))
        }

        // The tip starts hidden, and in this code the observer above is the only path that reveals
        // it.
        binding.tvTips.visibility = View.GONE
    }

    /**
     * Each branch mirrors the setup in onViewCreated but also stores the choice in selectedMode.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rb_net -> {
                selectedMode = FuturesMode.ONE_WAY
                binding.rbNet.isChecked = true
                binding.tvDesc.text = getString(R.string.app_futures_trade_mode_one_way_desc)
            }

            R.id.rb_hedge -> {
                selectedMode = FuturesMode.HEDGE
                binding.rbHedge.isChecked = true
                binding.tvDesc.text = getString(R.string.app_futures_trade_mode_hedge_desc)
            }

            R.id.rb_multi -> {
                selectedMode = FuturesMode.MULTI
                binding.rbMulti.isChecked = true
                binding.tvDesc.text = getString(R.string.app_futures_multi_mode_desc)
            }
        }
    }

    companion object
}

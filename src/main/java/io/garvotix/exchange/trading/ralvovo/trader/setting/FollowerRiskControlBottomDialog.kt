/*
 * Lets a follower view and edit take-profit and stop-loss values as percentages in a bottom sheet.
 * onCreateView inflates the layout by hand, checks that each required child exists and builds the
 * binding. onViewCreated then attaches input watchers, fills both fields from the activity-scoped
 * view model's historyState and wires cancel and confirm to FollowerRiskControlClickListener.
 * Stored values are multiplied by 100 for display, and later successful pendingState results
 * overwrite the fields in the same way.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowerRiskControlLayoutBinding
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher

import java.math.BigDecimal

import kotlinx.coroutines.CommonHelpers

class FollowerRiskControlBottomDialog : BaseNoDragBottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, so onViewCreated depends on
     * onCreateView having run first.
     */
    lateinit var binding : DialogFollowerRiskControlLayoutBinding

    /**
     * Resolved on first use from the host activity's ViewModelProvider, so the sheet shares one
     * instance with that activity; that first use needs the fragment to be attached.
     */
    val viewModel : RalvoVoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RalvoVoViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val createdDialog = super.onCreateDialog(savedInstanceState)
        createdDialog.window?.let {
            // Pans the window so a focused edit field stays above the soft keyboard instead of
            // being covered by it.
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        return createdDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_follower_risk_control_layout, container, false)
        // Looks up a required child view and fails with its resource name when the layout lacks it.
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val etStopLoss = requireChild<AppCompatEditText>(R.id.et_stop_loss)
        val etTakeProfit = requireChild<AppCompatEditText>(R.id.et_take_profit)
        // Looked up only so that a layout lacking these views fails here; the binding keeps none
        // of them.
        requireChild<RelativeLayout>(R.id.layout_stop_loss_setting)
        requireChild<RelativeLayout>(R.id.layout_take_profit_setting)
        val mbtCancel = requireChild<MaterialButton>(R.id.mbt_cancel)
        val mbtConfirm = requireChild<MaterialButton>(R.id.mbt_confirm)
        requireChild<TextView>(R.id.tv_stop_loss_setting)
        requireChild<TextView>(R.id.tv_stop_loss_tip)
        requireChild<TextView>(R.id.tv_take_profit_setting)
        requireChild<TextView>(R.id.tv_take_profit_tip)

        // The inflated root must be a LinearLayoutCompat, or this cast throws.
        binding = DialogFollowerRiskControlLayoutBinding(view as LinearLayoutCompat, etStopLoss, etTakeProfit, mbtCancel, mbtConfirm)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.etTakeProfit.addTextChangedListener(DecimalInputWatcher(2))
        binding.etStopLoss.addTextChangedListener(DecimalInputWatcher(2))

        // Read once when the view is created; when it is null, both fields stay empty.
        val viewModelData = viewModel.historyState.value

        viewModelData?.let {
            // A value is shown only when getSafeDouble gives more than zero. For "0.1": 0.1 × 100
            // = 10.0, stripTrailingZeros turns that into 1E+1, and toPlainString prints it as
            // "10".
            if (DecimalUtil.getSafeDouble(it.stopProfit) > 0) {
                val takePro = CommonHelpers.textToDecimal(it.stopProfit).multiply(BigDecimal("100")).stripTrailingZeros().toPlainString()
                binding.etTakeProfit.setText(takePro)
            }
            if (DecimalUtil.getSafeDouble(it.stopLoss) > 0) {
                val stopLoss = CommonHelpers.textToDecimal(it.stopLoss).multiply(BigDecimal("100")).stripTrailingZeros().toPlainString()
                binding.etStopLoss.setText(stopLoss)
            }
        }

        // Cancel gets code 0 and confirm gets code 1, so one listener type can serve both buttons.
        binding.mbtCancel.setOnClickListener(FollowerRiskControlClickListener(this, 0))

        binding.mbtConfirm.setOnClickListener(FollowerRiskControlClickListener(this, 1))

        // Runs on each emission while the fragment's lifecycle is active; a success that carries
        // data replaces whatever the user has typed in the fields.
        viewModel.pendingState.observe(this) {
            if (it.isSuccess()) {
                it.data?.let {
                    if (DecimalUtil.getSafeDouble(it.stopProfit) > 0) {
                        // Formats through mul2Str with argument 2 instead of stripping zeros the
                        // way the historyState path does.
                        val takePro = DecimalUtil.mul2Str(it.stopProfit, "100", 2)
                        binding.etTakeProfit.setText(takePro)
                    }

                    if (DecimalUtil.getSafeDouble(it.stopLoss) > 0) {
                        val takePro = DecimalUtil.mul2Str(it.stopLoss, "100", 2)
                        binding.etStopLoss.setText(takePro)
                    }
                }
            }
        }

    }

    companion object {

    }
}

/*
 * A non-cancelable bottom sheet for picking a futures leverage for one symbol, using a
 * whole-number input and a seek bar. The symbol and the starting leverage come from the fragment
 * arguments. The symbol's maximum leverage comes from the futures product cache and sizes both the
 * leverage view and the seek bar. User drags on the bar write the chosen leverage into the input
 * and refresh the upper-bound label through the activity-scoped CalculatorViewModel. Text edits go
 * to a MultiTextWatcher, and the two buttons share LeverageClickListener, told apart by 0 and 1.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.ViewModelProvider

import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogCalculatorLevrageLayoutBinding

class CalculatorLeverageBottomDialog : BaseBottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {
    companion object {}

    lateinit var binding: DialogCalculatorLevrageLayoutBinding

    var symbol: String? = null
    var leverage: Int = 0
    var maxLeverage = 0

    lateinit var calCulatorViewModel: CalculatorViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return DialogCalculatorLevrageLayoutBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // The ViewModel is scoped to the activity, so it is shared with other fragments of that
        // activity.
        calCulatorViewModel = ViewModelProvider(requireActivity())[CalculatorViewModel::class.java]
        symbol = arguments?.getString("symbol")
        leverage = arguments?.getInt("leverage", 0) ?: 0

        // 设置输入框步长
        binding.inputLeverage.step = "1"
        binding.inputLeverage.scale = 0
        binding.inputLeverage.edContent.inputType = InputType.TYPE_CLASS_NUMBER

        binding.seekbarDepositAmount.setOnSeekBarChangeListener(this)
        maxLeverage = ConfigCacheRegistry.getFuturesProductCache().getMaxLeverage(
            symbol ?: ""
        ) ?: 0
        binding.leverageView.setMaxValue(maxLeverage)
        // Progress 0 stands for leverage 1, so for a maximum of 125 the bar runs 0..124.
        binding.seekbarDepositAmount.max = maxLeverage - 1

        val eventHandler = MultiTextWatcher(this, 15)
        // Replace any previously registered watcher on the input
        val inputLeverage = binding.inputLeverage
        // Removing the old watcher first keeps watchers from stacking on the same field.
        inputLeverage.textWatcher?.let { inputLeverage.edContent.removeTextChangedListener(it) }
        inputLeverage.edContent.addTextChangedListener(eventHandler)
        inputLeverage.textWatcher = eventHandler
        // This runs after the watcher is attached, so the watcher also sees the starting value.
        binding.inputLeverage.setText(leverage.toString())

        binding.mbtOk.setOnClickListener(LeverageClickListener(this, 0))
        binding.mbtCancle.setOnClickListener(LeverageClickListener(this, 1))
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress set by code is ignored, so only drags write to the input. For example, progress
        // 9 gives leverage 10.
        if (progress in 0..binding.seekbarDepositAmount.max && fromUser) {
            binding.inputLeverage.setText((progress + 1).toString())
            updateLeverageLabel(progress + 1)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    fun updateLeverageLabel(leverage: Int) {
        val text = calCulatorViewModel.getUpperBoundText(leverage)
        binding.tvLeverageUpperBound.text = text
    }
}

/*
 * Shows a bottom sheet for choosing how often a price alert fires: always, once a day or only
 * once. The caller passes the current choice through newInstance, and onViewCreated checks that
 * option. It hides the always option when the chosen notification type is a 24-hour one. Tapping
 * an option writes it into the activity-scoped PriceNotiViewModel and closes the sheet.
 */
package io.garvotix.exchange.kline.ui.pricenoti.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChooseFrenquencyLayoutBinding
import io.garvotix.exchange.kline.ui.pricenoti.PriceNotiViewModel
import io.garvotix.exchange.kline.ui.pricenoti.type.FrequencyType

class DialogChooseFrequency : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogChooseFrenquencyLayoutBinding
    lateinit var viewModel: PriceNotiViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChooseFrenquencyLayoutBinding.inflate(inflater, container, false)
        // Scoping to the activity gives this sheet the same view model instance as the screen that
        // opened it, so a value set here is visible to that screen.
        viewModel = ViewModelProvider(requireActivity())[PriceNotiViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        // Each option sets frequencyType and then dismisses; the view model is the only way the
        // choice gets back to the caller.
        binding.ckNotiAways.setOnClickListener {
            viewModel.frequencyType.value = FrequencyType.ALWAYS
            dismiss()
        }
        binding.ckNotiOnceADay.setOnClickListener {
            viewModel.frequencyType.value = FrequencyType.ONCE_A_DAY
            dismiss()
        }
        binding.ckNotiOnlyOnce.setOnClickListener {
            viewModel.frequencyType.value = FrequencyType.ONLY_ONCE
            dismiss()
        }

        // Clear every option before marking the current one
        for (i in 0..binding.llCheck.childCount) {
            if (binding.llCheck.getChildAt(i) is CheckTextView) {
                (binding.llCheck.getChildAt(i) as CheckTextView).setChecked(false)
            }
        }

        // Only newInstance writes this argument; a sheet built without it makes the cast throw,
        // because null cannot be cast to FrequencyType.
        when (arguments?.getSerializable("type") as FrequencyType) {
            FrequencyType.ALWAYS -> {
                binding.ckNotiAways.setChecked(true)
            }
            FrequencyType.ONLY_ONCE -> {
                binding.ckNotiOnlyOnce.setChecked(true)
            }
            FrequencyType.ONCE_A_DAY -> {
                binding.ckNotiOnceADay.setChecked(true)
            }
        }

        // The view model's notificationType must hold a value before the sheet opens, or the !!
        // throws; for 24-hour types only once a day and only once stay visible.
        if (viewModel.notificationType.value!!.isH24()) {
            binding.ckNotiAways.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(frequencyType: FrequencyType) =
            DialogChooseFrequency().apply {
                arguments = Bundle().apply {
                    putSerializable("type", frequencyType)
                }
            }
    }
}

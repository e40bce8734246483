/*
 * Shows a bottom sheet for choosing which price condition triggers an alert, from five
 * NotificationType options. The current type comes in as a fragment argument from newInstance and
 * is shown checked. Tapping an option stores it in the activity-scoped PriceNotiViewModel's
 * notificationType and closes the sheet. The frequency sheet later reads that stored type to
 * decide whether to offer its always option.
 */
package io.garvotix.exchange.kline.ui.pricenoti.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogChooseNotiTypeLayoutBinding
import io.garvotix.exchange.kline.ui.pricenoti.PriceNotiViewModel
import io.garvotix.exchange.kline.ui.pricenoti.type.NotificationType

class DialogChooseNotiType : BaseBottomSheetDialogFragment() {

    lateinit var binding: DialogChooseNotiTypeLayoutBinding
    lateinit var viewModel: PriceNotiViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChooseNotiTypeLayoutBinding.inflate(inflater, container, false)
        // Scoping to the activity shares this view model with the opening screen and with the
        // frequency sheet, which reads the notificationType written here.
        viewModel = ViewModelProvider(requireActivity())[PriceNotiViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }

        // The checked state comes from the type passed in, not from the view model's current
        // value; the cast throws if the sheet was created without newInstance.
        val type = arguments?.getSerializable("type") as NotificationType
        // View ids do not match type names one to one: ckNotiH24RiseDown sets H24_PRICE_DROP,
        // ckNotiRiseDown sets PRICE_DROP and ckNotiRiseUp sets RISES_UP.
        binding.ckNotiH24RiseDown.setOnClickListener {
            viewModel.notificationType.value = NotificationType.H24_PRICE_DROP
            dismiss()
        }
        binding.ckNotiH24RiseUp.setOnClickListener {
            viewModel.notificationType.value = NotificationType.H24_RISES_UP
            dismiss()
        }
        binding.ckNotiPriceRise.setOnClickListener {
            viewModel.notificationType.value = NotificationType.PRICE_RISES
            dismiss()
        }
        binding.ckNotiRiseDown.setOnClickListener {
            viewModel.notificationType.value = NotificationType.PRICE_DROP
            dismiss()
        }
        binding.ckNotiRiseUp.setOnClickListener {
            viewModel.notificationType.value = NotificationType.RISES_UP
            dismiss()
        }
        // Clear every option before marking the current one
        for (i in 0..binding.llCheck.childCount) {
            // Only CheckTextView children are reset; any other view inside llCheck is left
            // unchanged.
            if (binding.llCheck.getChildAt(i) is CheckTextView) {
                (binding.llCheck.getChildAt(i) as CheckTextView).setChecked(false)
            }
        }

        // Marks the option matching the passed type, so that after the reset above only that
        // option appears checked.
        when (type) {
            NotificationType.PRICE_RISES -> {
                binding.ckNotiPriceRise.setChecked(true)
            }
            NotificationType.PRICE_DROP -> {
                binding.ckNotiRiseDown.setChecked(true)
            }
            NotificationType.RISES_UP -> {
                binding.ckNotiRiseUp.setChecked(true)
            }
            NotificationType.H24_PRICE_DROP -> {
                binding.ckNotiH24RiseDown.setChecked(true)
            }
            NotificationType.H24_RISES_UP -> {
                binding.ckNotiH24RiseUp.setChecked(true)
            }
        }
    }

    companion object {
        /**
         * Stores the type as a Serializable under the key "type", which onViewCreated reads back.
         */
        fun newInstance(type: NotificationType) =
            DialogChooseNotiType().apply {
                arguments = Bundle().apply {
                    putSerializable("type", type)
                }
            }
    }
}

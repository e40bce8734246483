/*
 * Shows a bottom sheet that either turns a trader's vacancy reminder on or cancels it, depending
 * on the isReminder argument. onViewCreated reads the arguments, sets the texts for the chosen
 * case and attaches VacancyReminderClickListener to both buttons. That listener sends the request
 * through this dialog's TraderViewModel. Success on shareState passes true to onConfirmed, and
 * success on rankState passes false; each is followed by dismiss.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogFollowVacancyReminderBinding
import io.garvotix.exchange.trading.ralvovo.FunctionObserver
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel

class FollowVacancyReminderFragment : BaseBottomSheetDialogFragment() {

    companion object {}

    private lateinit var binding: DialogFollowVacancyReminderBinding
    /**
     * Filled from the "traderId" argument in onViewCreated and read by
     * VacancyReminderClickListener to build the request body.
     */
    var traderId = ""
    var isReminder = false
    /**
     * Set by the caller before the dialog is shown; it receives true after the reminder is turned
     * on and false after it is cancelled.
     */
    var onConfirmed: ((isReminded: Boolean) -> Unit)? = null

    /**
     * Scoped to this dialog, so its state is not shared with other fragments.
     */
    val viewModel: TraderViewModel by lazy {
        ViewModelProvider(this)[TraderViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DialogFollowVacancyReminderBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        // Missing arguments fall back to false and an empty id, and an empty id triggers dismiss.
        isReminder = arguments?.getBoolean("isReminder") ?: false
        traderId = arguments?.getString("traderId") ?: ""
        if (TextUtils.isEmpty(traderId)) {
            dismiss()
        }

        binding.apply {
            if (isReminder) {
                ivFlag.setImageResource(R.drawable.ic_vacancy_reminder_bg)
                tvTitle.text = getString(R.string.follow_order_vacancy_reminder)
                tvDesc.text = getString(R.string.follow_order_vacancy_reminder_desc)
                mbtCancel.text = getString(R.string.follow_order_vacancy_reminder_cancel)
                mbtConfirm.text = getString(R.string.follow_order_vacancy_reminder_open)
            } else {
                ivFlag.setImageResource(R.drawable.ic_cancel_vacancy_reminder_bg)
                tvTitle.text = getString(R.string.follow_order_cancel_vacancy_reminder)
                tvDesc.text = getString(R.string.follow_order_cancel_vacancy_reminder_desc)
                mbtCancel.text = getString(R.string.app_think_again)
                mbtConfirm.text = getString(R.string.follow_order_confirm_vacancy_reminder_btn)
            }

            // Cancel gets mode 0 and confirm gets mode 1; only the confirm path reaches the
            // network.
            mbtCancel.setOnClickListener(VacancyReminderClickListener(this@FollowVacancyReminderFragment, 0))
            mbtConfirm.setOnClickListener(VacancyReminderClickListener(this@FollowVacancyReminderFragment, 1))
        }

        // shareState carries the result of turning the reminder on; the dialog closes only on
        // success, so a failed request leaves it open.
        viewModel.shareState.observe(this, FunctionObserver(19) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                onConfirmed?.invoke(true)
                dismiss()
            }
        })

        viewModel.rankState.observe(this, FunctionObserver(19) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                onConfirmed?.invoke(false)
                dismiss()
            }
        })

    }
}

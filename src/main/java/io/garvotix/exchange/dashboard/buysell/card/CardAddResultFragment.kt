/*
 * Builds its page from two arguments that newInstance stores: a success flag that picks the
 * headline and the icon, and an optional reason line. The button's click goes to a shared listener
 * given code 11, the success flag and this fragment. Keeping the outcome in arguments rather than
 * fields lets a recreated fragment show the same page.
 */
package io.garvotix.exchange.dashboard.buysell.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import com.chad.library.adapter.base.SharedClickListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentCardAddResultBinding

/**
 * Outcome of adding a card. On success the button closes the screen; on failure it goes back to
 * the address step to try again.
 */
class CardAddResultFragment : BaseFragment() {

    lateinit var binding: FragmentCardAddResultBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCardAddResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no flag this reads false, so the page falls back to the failure
        // look.
        val success = arguments?.getBoolean(KEY_SUCCESS) ?: false
        val reason = arguments?.getString(KEY_REASON)
        binding.resultText.setText(if (success) R.string.dashboard_card_add_result_success else R.string.dashboard_card_add_result_failed)
        // The text is cleared as well as hidden, so a null reason leaves no stale text behind.
        binding.reasonText.text = reason.orEmpty()
        // Null and "" both hide the line. For example, newInstance(true, null) shows only the
        // headline and icon.
        binding.reasonText.visibility = if (reason.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.logoImage.setImageResource(if (success) R.drawable.svg_selected else R.drawable.svg_tips)
        binding.confirmButton.setOnClickListener(SharedClickListener(11, success, this))
    }

    companion object {
        const val KEY_SUCCESS = "success"
        const val KEY_REASON = "reason"

        /**
         * The reason may be null; putString stores the null and getString then returns it, which
         * hides the reason line.
         */
        fun newInstance(success: Boolean, reason: String?): CardAddResultFragment = CardAddResultFragment().apply {
            arguments = Bundle().apply {
                putBoolean(KEY_SUCCESS, success)
                putString(KEY_REASON, reason)
            }
        }
    }
}

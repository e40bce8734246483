/*
 * Reads the purchase input from the hosting activity's intent and adds a BuyResultDataFragment
 * showing failed-order data as a child. It builds the tips text with a coloured, tappable contact
 * phrase. Both buttons go to a BuyFailedClickListener that holds this fragment and a kind number.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bind.callback.TypedClickableSpan
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentBuyFailedBinding
import io.garvotix.exchange.utils.SpannableStringUtil

/**
 * Failure page of a card purchase, shown over the preview: the order summary, a link to the help
 * centre, "try again" (back to the buy screen) and close.
 */
class BuyFailedFragment : BaseFragment() {

    lateinit var binding: FragmentBuyFailedBinding

    var previewInput: BuyCryptoPreviewActivity.BuyCryptoPreviewInput? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBuyFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The value comes from the activity's intent under BuyCryptoPreviewActivity.KEY_INPUT, so
        // it is null when that extra is absent.
        previewInput = requireActivity().intent.getParcelableExtra(BuyCryptoPreviewActivity.KEY_INPUT)

        // After recreation, the child manager restores "failed_result" by itself. Adding it again
        // would stack a second summary in the same container.
        if (childFragmentManager.findFragmentByTag("failed_result") == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_result_data, BuyResultDataFragment.newInstance(false), "failed_result")
                .commitAllowingStateLoss()
        }

        // The contact phrase inside the tips opens the help centre.
        val tips = getString(R.string.bsc_convert_result_faild_tips1)
        val contact = getString(R.string.bsc_convert_result_faild_tips_contact)
        // This is -1 when a translation's tips text does not contain the contact phrase; the code
        // then shows the plain text.
        val start = tips.indexOf(contact)
        if (start >= 0) {
            val span = SpannableStringUtil.applayColor(tips, contact, resources.getColor(R.color.theme_color, null))
            // The clickable range matches the phrase exactly. For example, a phrase found at index
            // 20 with length 10 covers characters 20 to 30, end exclusive.
            span.setSpan(TypedClickableSpan(this, 5), start, start + contact.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvContactUs.text = span
            // Without LinkMovementMethod, taps never reach the clickable span.
            binding.tvContactUs.movementMethod = LinkMovementMethod.getInstance()
        } else {
            binding.tvContactUs.text = tips
        }

        // Kind 0 is passed for the try-again button and kind 1 for the close button.
        binding.mbtTryAgain.setOnClickListener(BuyFailedClickListener(this, 0))
        binding.ivClose.setOnClickListener(BuyFailedClickListener(this, 1))
    }

    companion object
}

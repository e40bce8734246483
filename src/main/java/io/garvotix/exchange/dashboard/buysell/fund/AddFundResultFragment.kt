package io.garvotix.exchange.dashboard.buysell.fund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentCardAddResultBinding
import io.garvotix.exchange.utils.SpannableStringUtil
import java.math.BigDecimal

class AddFundResultFragment : BaseFragment() {
    lateinit var binding: FragmentCardAddResultBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        this.binding = FragmentCardAddResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val payingQty = arguments?.getString("payingQty")
        // A null or empty quantity means the payment failed. AddFundFragment passes "" for every
        // outcome that is not a success.
        if (payingQty.isNullOrEmpty()) {
            binding.logoImage.setImageResource(R.drawable.svg_convert_faild)
            binding.resultText.text = getString(R.string.app_revamp_something_went_wrong)
            binding.reasonText.text = getString(R.string.app_checkout_failed_reason)
            binding.confirmButton.text = getString(R.string.app_revamp_try_again)
        } else {
            binding.logoImage.setImageResource(R.drawable.svg_convert_success)
            binding.resultText.text = getString(R.string.app_revamp_congratulations)
            // "100.500" becomes "100.5" and "100.00" becomes "100" instead of "1E+2". A string
            // that is not a number throws here.
            val payQtyStr = BigDecimal(payingQty).stripTrailingZeros().toPlainString()
            // "$$payQtyStr" puts a literal dollar sign before the amount, for example "$100.5".
            val totalQty = getString(R.string.app_account_fund_deposit_success, "$$payQtyStr")
            val applyTextBold = SpannableStringUtil.applyTextBold(
                requireContext(),
                totalQty, payQtyStr,
                32,
                ResourcesCompat.getColor(resources, R.color.x_tint_color_1, null)
            )
            binding.reasonText.text = applyTextBold
            binding.confirmButton.text = getString(R.string.app_revamp_continue_purchase)
        }

        binding.confirmButton.setOnClickListener(NavBackClickListener(this, 1))
    }

    companion object {
    }
}

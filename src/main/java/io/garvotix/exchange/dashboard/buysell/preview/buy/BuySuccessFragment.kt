/*
 * Shows the purchase-success screen. The title and primary button wording depend on whether Google
 * Pay was the payment method, and a BuyResultDataFragment is embedded in success mode to show the
 * order details. Each of the four controls is wired to a BuySuccessClickListener holding this
 * fragment and a distinct index.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmBuySuccessResultLayoutBinding

class BuySuccessFragment : BaseFragment() {

    lateinit var binding: FmBuySuccessResultLayoutBinding

    /**
     * Stays null until onViewCreated finds the "input" extra on the activity intent.
     */
    var previewInput: BuyCryptoPreviewActivity.BuyCryptoPreviewInput? = null

    companion object {

        fun newInstance(): Fragment {
            return BuySuccessFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FmBuySuccessResultLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val input = requireActivity().intent.getParcelableExtra<BuyCryptoPreviewActivity.BuyCryptoPreviewInput?>("input")
        input?.let {
            previewInput = input
            if (input.paymentInfo.isGooglePayChecked()) {
                binding.tvTitle.text = getString(R.string.app_revamp_excellent)
                binding.mbtBuyMore.text = getString(R.string.app_checkout_card_add_continue)
            } else {
                binding.tvTitle.text = getString(R.string.app_qtw_way_to_go)
                binding.mbtBuyMore.text = getString(R.string.app_nup_keep_trading)
            }
            // The asset code fills the string resource's format argument.
            binding.tvCheckoutSuccessTips.text = getString(R.string.app_qew_checkout_withdraw_period_note, input.cryptoAsset.assetCode)
        }

        // After recreation, the child fragment manager restores the earlier child, so looking it
        // up by tag first prevents a second copy being added on top. Because
        // commitAllowingStateLoss is used, the commit can run after state is saved, but the
        // addition may be lost if that state is later restored.
        if (childFragmentManager.findFragmentByTag("failed_result") == null) {
            childFragmentManager.beginTransaction().add(R.id.fragment_result_data, BuyResultDataFragment.newInstance(true), "failed_result").commitAllowingStateLoss()
        }

        // The index selects which button's action the listener performs
        binding.mbtBuyMore.setOnClickListener(BuySuccessClickListener(this, 0))
        binding.mbtViewAssets.setOnClickListener(BuySuccessClickListener(this, 1))
        binding.ivClose.setOnClickListener(BuySuccessClickListener(this, 2))
        binding.tvLockedLearnMore.setOnClickListener(BuySuccessClickListener(this, 3))
    }
}

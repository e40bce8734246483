/*
 * Overview shown when the combined Earn and available balance is zero or less; it only inflates
 * its layout and hands buy-button clicks to EarnClickDispatcher with this fragment and code 2.
 */
package io.garvotix.exchange.dashboard.earn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.IncludeEarnNotFundBinding

class EarnNotFundFragment : BaseFragment() {

    companion object {

    }

    lateinit var binding: IncludeEarnNotFundBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment manager adds the root to the frame.
        binding = IncludeEarnNotFundBinding.inflate(inflater,container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBuyEarn.setOnClickListener(EarnClickDispatcher(this, 2))
    }
}

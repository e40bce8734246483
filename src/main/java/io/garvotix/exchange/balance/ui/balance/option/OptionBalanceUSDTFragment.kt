/*
 * Shows the USDT page inside the option balance pager and, each time it resumes, asks its parent
 * OptionBalanceFragment to refit to this page. In onCreateView it requests the BalanceViewModel
 * from its grandparent fragment's scope, which makes ViewModelProvider create it there if absent.
 * onResume posts a UiActionTask carrying 11, the root view and the parent fragment.
 */
package io.garvotix.exchange.balance.ui.balance.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import dispatch.UiActionTask

import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmBalanceOptionUsdtLayoutBinding

class OptionBalanceUSDTFragment : BaseFragment() {

    lateinit var binding: FmBalanceOptionUsdtLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FmBalanceOptionUsdtLayoutBinding.inflate(inflater, container, false)
        // Two parent hops reach the fragment above the pager; this throws IllegalStateException if
        // either parent is missing.
        ViewModelProvider(requireParentFragment().requireParentFragment()).get(BalanceViewModel::class.java)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if ( isResumed && parentFragment is OptionBalanceFragment ) {
            val fragment = parentFragment as OptionBalanceFragment
            val root = binding.root
            // Posted so the parent's pager takes this page's height after this resume pass. The
            // type check above keeps the cast from failing.
            root.post(UiActionTask(11, root, fragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}

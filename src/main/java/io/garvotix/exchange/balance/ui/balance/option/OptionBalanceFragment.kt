/*
 * Shows the option account's balance in USDT and in approximate fiat, and hosts a tabbed pager of
 * option pages below it. onCreateView inflates the binding and takes the BalanceViewModel from the
 * activity's scope, so other screens of that activity share the same instance. onViewCreated
 * observes optionsResult before calling loadOptionBalance, so a result that arrives later still
 * fills the views. It also wires two click listeners and attaches the tab mediator, which
 * onDestroyView detaches again.
 */
package io.garvotix.exchange.balance.ui.balance.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator

import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.AppConfig
import io.garvotix.exchange.databinding.BalanceOptionsFragmentBinding
import io.garvotix.exchange.market.entity.RateEntity
import io.garvotix.exchange.utils.DecimalUtil

class OptionBalanceFragment : BaseFragment() {

    companion object {
        /**
         * Position of the open-contracts tab, whose label setOpenContractsCount rewrites.
         */
        const val OPEN_TAB_INDEX = 0
    }

    lateinit var binding: BalanceOptionsFragmentBinding
    lateinit var balanceViewModel: BalanceViewModel

    lateinit var tabLayoutMediator: TabLayoutMediator


    fun setOpenContractsCount(count: Int) {

        // A count of zero or less leaves the bare label; 3 gives the suffix "(3)".
        val num = if (count <= 0) {
            ""
        } else {
            "($count)"
        }

        // A safe call, so nothing happens if the tab layout has no tab at this index.
        binding.tabLayout.getTabAt(OPEN_TAB_INDEX)
                ?.text = ( getString(R.string.app_options_open_contracts) + num)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BalanceOptionsFragmentBinding.inflate(inflater, container, false)
        balanceViewModel = ViewModelProvider(requireActivity()).get(BalanceViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Assumes onViewCreated has already assigned the mediator; detaching unlinks the tabs from
        // the pager before the view is dropped.
        tabLayoutMediator.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        balanceViewModel.optionsResult.observe(viewLifecycleOwner) {

            ConfigCacheRegistry.getInstance()
            val rateCache = ConfigCacheRegistry.getRateCache()
            // The USDT entry supplies the fiat prices used for both fiat lines below.
            val real: RateEntity = rateCache.getRate("USDT")

            val isCNY = AppConfig.getInstance().isNotUsd
            val isUSD = AppConfig.getInstance().isUsd

            // Starts from the USD price; isNotUsd switches to CNY, and isUsd, checked last, wins
            // if both flags are set.
            var rate: Double = real.usdPrice
            if ( isCNY ) {
                rate = real.cnyPrice
            }

            if ( isUSD ) {
                rate = real.usdPrice
            }

            binding.tvEquity.text = DecimalUtil.beautifulDouble(it.equity, 2)
            binding.tvAvailable.text = DecimalUtil.beautifulDouble(it.totalAvailable, 2)
            binding.tvEquityUnit.text = "USDT"
            binding.tvAvailableUnit.text = "USDT"
            // The ¥ prefix follows isNotUsd alone, while the rate itself prefers isUsd.
            binding.tvEquityFiat.text = DecimalUtil.formatUSDT(it.equity,rate, if ( isCNY ) { "≈ ¥ " } else{ "≈ $ " },"")
            binding.tvAvailableFiat.text = DecimalUtil.formatUSDT(it.totalAvailable,rate, if ( isCNY ) { "≈ ¥ " } else{ "≈ $ " },"")
            // PnL is equity minus total, e.g. equity 105 and total 100 show 5 USDT.
            binding.tvPnl.text = (DecimalUtil.beautifulDouble(it.equity - it.total, 2) + " USDT")
        }

        balanceViewModel.loadOptionBalance()

        binding.tvPnlTitle.setOnClickListener(OptionBalanceClickListener(this, 0))

        binding.tvTrade.setOnClickListener(OptionBalanceClickListener(this, 1))

        binding.viewPager.adapter = OptionPagerAdapter(this)
        binding.viewPager.isUserInputEnabled = false
        // The handler built with the fragment and 4 configures each tab as the mediator creates
        // it.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, OptionFragmentActionHandler(this, 4))
        tabLayoutMediator.attach()

    }

}

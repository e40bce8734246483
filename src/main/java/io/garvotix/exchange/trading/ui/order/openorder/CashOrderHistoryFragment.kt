/*
 * Hosts the order-history area: a tab layout, a ViewPager2 with a single CashOpenOrderListFragment
 * page, and a history icon. The first tab's title shows the open-order count from the
 * activity-scoped OpenOrderListViewModel, which is the same instance the list page loads into. The
 * binding exists only between onCreateView and onDestroyView, and onViewCreated wires everything
 * inside it.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseLazyFragment
import io.garvotix.exchange.databinding.FragmentOrderHistoryLayoutBinding
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel

class CashOrderHistoryFragment : BaseLazyFragment() {

    private var binding: FragmentOrderHistoryLayoutBinding? = null
    val cashViewModel: CashTradingViewModel by lazy {
        ViewModelProvider(requireActivity())[CashTradingViewModel::class.java]
    }
    val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
    }
    private val openOrderViewModel: OpenOrderListViewModel by lazy {
        ViewModelProvider(requireActivity())[OpenOrderListViewModel::class.java]
    }

    /**
     * These are factories rather than instances, so createFragment builds a new fragment each time
     * the pager asks, as FragmentStateAdapter expects. The single entry makes the item count 1.
     */
    private val fragments by lazy {
        arrayOf<() -> Fragment>( { CashOpenOrderListFragment() } )
    }

    companion object {
        /**
         * Used both as the tab index for the count title and as the tab passed to
         * OrderHistoryClickListener.
         */
        const val DEFAULT_TAB = 0
    }

    override fun lazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone so the fragment holds no destroyed views.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOrderHistoryLayoutBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // The observer is bound to the view lifecycle, so it stops with the view. A count of 3
            // gives the entrust string followed by "(3)".
            openOrderViewModel.orderCountLiveData.observe(viewLifecycleOwner) { count ->
                tabLayout.getTabAt(DEFAULT_TAB)?.text =
                    getString(R.string.app_trade_now_entrust) + "($count)"
            }

            // Its pages are hosted by this fragment's child FragmentManager and follow the view lifecycle.
            navPager.adapter = VpAdapter2(requireActivity())
            navPager.isUserInputEnabled = false
            historyIcon.setOnClickListener(OrderHistoryClickListener(this@CashOrderHistoryFragment, DEFAULT_TAB))
        }
    }

    /**
     * Construct this only while a view exists, because it reads viewLifecycleOwner during
     * construction.
     */
    inner class VpAdapter2(activity: FragmentActivity) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = fragments[position]
            return fragment()
        }

    }

}

/*
 * Hosts the margin order area: a pager with one page of margin open orders, a first tab whose
 * label shows the open-order count, and a history icon that opens the margin order history. The
 * three ViewModels come from the activity's store, so sibling screens share them. The open-order
 * one is fetched under the key "MARGIN", which keeps it apart from the instance stored under
 * "FUTURES". The binding exists only between onCreateView and onDestroyView.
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
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel

class MarginOrderHistoryFragment : BaseLazyFragment() {
    companion object {
        const val initialTab = 0
    }

    /**
     * Null outside the view's lifetime, so the code reaches it only through a safe call.
     */
    var binding: FragmentOrderHistoryLayoutBinding? = null

    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(MarginTradingViewModel::class.java)
    }
    val futuresViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }
    val openOrderViewModel: OpenOrderListViewModel by lazy {
        ViewModelProvider(requireActivity())[
            "MARGIN",
            OpenOrderListViewModel::class.java,
        ]
    }

    /**
     * One factory per page, and createFragment invokes it, so each call builds a new fragment; the
     * page count is the array size, here one.
     */
    val fragments: Array<() -> Fragment> by lazy {
        arrayOf(
            { MarginOpenOrderListFragment() },
        )
    }

    /**
     * This reads viewLifecycleOwner when it is built, so it can only be constructed while the view
     * exists, as it is in onViewCreated.
     */
    inner class VpAdapter2(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position].invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentOrderHistoryLayoutBinding.inflate(inflater, container).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            openOrderViewModel.orderCountLiveData.observe(viewLifecycleOwner, {
                // With a count of 3, the first tab reads the entrust label followed by "(3)", with
                // no space before it.
                tabLayout.getTabAt(0)?.text = getString(R.string.app_trade_now_entrust) + "(" + it + ")"
            })
            val adapter = VpAdapter2(requireActivity())
            navPager.adapter = adapter
            // Swiping is off, so the page changes only from code.
            navPager.isUserInputEnabled = false

            // Tab type 1 routes the click to the listener's margin branch.
            historyIcon.setOnClickListener(OrderHistoryClickListener(this@MarginOrderHistoryFragment, 1))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment stops holding the destroyed view hierarchy.
        binding = null
    }

    override fun lazyLoad() {
    }
}

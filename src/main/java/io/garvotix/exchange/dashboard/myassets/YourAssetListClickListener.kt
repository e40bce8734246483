/*
 * Handles clicks on the dashboard asset list, with the kind code choosing the action. Kind 0
 * re-sorts the assets. Kind 1 hides the explanation view. Kind 2 toggles expand/collapse. Any
 * other kind shows the total notional value dialog. The sort and expand paths write back into the
 * fragment's accountBalance, isLoading and isExpanded, then redraw through updateAssetList.
 */
package io.garvotix.exchange.dashboard.myassets

import android.view.View
import com.ascendex.exchange.R
import org.greenrobot.eventbus.EventBus

class YourAssetListClickListener(private val fragment: FragmentDashboardYourAssetList, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // With no balance loaded, the sort click does nothing, including leaving isLoading
                // unchanged.
                fragment.accountBalance?.let { details ->
                    val list: MutableList<Assets> = mutableListOf()
                    // The assets are copied into a fresh list before sorting. The !! throws if
                    // assets is null.
                    list.addAll(details.assets!!)
                    // Only an explicit true selects the total notional comparators. A false or
                    // unset mode sorts by cash notional.
                    if (fragment.viewModel.assetsIsAdvancedLiveData.value == true) {
                        // isLoading acts as the sort direction flag. When it is true, the Desc
                        // comparator is used and the arrow is reset to 0°; otherwise the other
                        // comparator is used and the arrow turns to 180°.
                        if (fragment.isLoading) {
                            fragment.binding.ivExpand.rotation = 0f
                            // Lists with zero or one entry skip sorting, but the arrow still turns
                            // and the flag still flips.
                            if (list.size > 1) {
                                list.sortWith(TotalNotionalDescComparator())
                            }
                        } else {
                            fragment.binding.ivExpand.rotation = 180f
                            if (list.size > 1) {
                                list.sortWith(TotalNotionalComparator())
                            }
                        }
                    } else {
                        if (fragment.isLoading) {
                            fragment.binding.ivExpand.rotation = 0f
                            if (list.size > 1) {
                                list.sortWith(CashNotionalDescComparator())
                            }
                        } else {
                            fragment.binding.ivExpand.rotation = 180f
                            if (list.size > 1) {
                                list.sortWith(CashNotionalComparator())
                            }
                        }
                    }
                    // The sorted copy replaces the balance's list, so later expand toggles redraw
                    // in this order.
                    details.assets = list
                    fragment.updateAssetList(fragment.isExpanded, details)
                    // Flipping afterwards makes taps alternate. For example, the first tap with
                    // isLoading false uses the ascending-named comparator and leaves the flag
                    // true, so the next tap uses the Desc one.
                    fragment.isLoading = !fragment.isLoading
                }
            }
            1 -> fragment.binding.viewExplain.visibility = View.GONE
            2 -> {
                // The flag is flipped before the redraw, so updateAssetList receives the new
                // state. The label and arrow below change even when no balance is loaded.
                fragment.isExpanded = !fragment.isExpanded
                fragment.accountBalance?.run {
                    fragment.updateAssetList(fragment.isExpanded, this)
                }
                if (fragment.isExpanded) {
                    fragment.binding.tvBalanceExpand.text = fragment.getString(R.string.app_dashboard_portfolio_collapse)
                    fragment.binding.ivAbout.rotation = 180f
                } else {
                    fragment.binding.tvBalanceExpand.text = fragment.getString(R.string.app_dashboard_portfolio_expand)
                    fragment.binding.ivAbout.rotation = 0f
                    // Only collapsing posts MyAssetsEmpty on the default EventBus; expanding posts
                    // nothing.
                    EventBus.getDefault().post(MyAssetsEmpty())
                }
            }
            else -> {
                // A new dialog instance is created on each click, tagged by class name on the
                // child fragment manager.
                AboutTotalNotionalValueFragment().show(
                    fragment.childFragmentManager,
                    AboutTotalNotionalValueFragment::class.java.simpleName
                )
            }
        }
    }
}

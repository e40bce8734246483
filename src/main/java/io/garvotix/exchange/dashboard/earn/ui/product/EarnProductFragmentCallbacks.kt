/*
 * Acts for EarnProductFragment as several listener types at once, with an action code choosing
 * what a click does. Codes 0 and 1 reload the opportunity list using the fragment's current sort
 * field and order. Any other code closes search by restoring the asset header and reapplying the
 * saved filter. A change in the search text filters opportunityItems by asset, then sorts and
 * refreshes the list, and a non-null filter-screen result is applied to the fragment.
 */
package io.garvotix.exchange.dashboard.earn.ui.product

import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.isVisible
import io.garvotix.exchange.dashboard.earn.ui.OpportunityAssetsFilterActivity
import io.garvotix.exchange.utils.StringUtils
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ViewClickListener
import searching.CloseClickListener
import searching.SearchListener

class EarnProductFragmentCallbacks(val fragment: EarnProductFragment,
                                   private val action: Int) : CloseClickListener, ViewClickListener, SearchListener,
    ActivityResultCallback<OpportunityAssetsFilterActivity.FilterResult?> {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment.earnViewModel.loadEarnOpportunityList(fragment.sortField, fragment.sortOrder)
            }

            1 -> {
                fragment.earnViewModel.loadEarnOpportunityList(fragment.sortField, fragment.sortOrder)
            }

            else -> {
                fragment.binding.apply {
                    UIUtils.makeVisibility(viewOpportunitiesByAsset)
                    UIUtils.makeGone(etSearchOppotunity)
                    UIUtils.makeVisibility(ivStartSearch)
                    Utils.hideKeyBoard(etSearchOppotunity.editText)
                }
                // 重新按照之前保存的筛选条件过滤
                fragment.applyFilter(fragment.filterResult)
            }
        }
    }

    override fun onSearchChanged(keyword: String?) {
        fragment.binding.apply {
            // The search text filters the list only while the search field is visible.
            if (etSearchOppotunity.isVisible) {
                // Because the keyword is trimmed, input made only of spaces counts as empty and
                // matches every item.
                val searchKeyword = keyword!!.trim()
                fragment.opportunityItems?.let { list ->
                    if (list.isNotEmpty()) {
                        // The matches are copied into a new ArrayList, so opportunityItems itself
                        // is never changed here.
                        fragment.filteredList = ArrayList(
                            list.filter {
                                searchKeyword.isEmpty() || StringUtils.matchSearchKey(
                                    it.opportunityAsset,
                                    searchKeyword
                                )
                            })
                        // Sorting runs before refreshList so that the refreshed list keeps the
                        // chosen sort order.
                        fragment.sortProducts(fragment.filteredList)
                        fragment.refreshList()
                    }
                }
            }
        }
    }

    override fun onActivityResult(filterResult: OpportunityAssetsFilterActivity.FilterResult?) {
        // A null result leaves the current filter in place.
        filterResult?.let {
            fragment.applyFilter(filterResult)
        }
    }
}

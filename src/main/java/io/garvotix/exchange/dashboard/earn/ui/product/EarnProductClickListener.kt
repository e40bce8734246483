/*
 * Handles clicks on the earn-product list fragment, with an action code fixed at construction. It
 * reads and writes the sort, filter and expand state held on EarnProductFragment. The sort actions
 * set the sort field, flip the order and refresh the sort icons. The search action swaps the asset
 * header for the search box, and the filter action opens the filter screen with the current
 * filter. The expand action toggles between the full filtered list and a preview slice, and any
 * other code shows an info dialog for the current filter's generator.
 */
package io.garvotix.exchange.dashboard.earn.ui.product

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.earn.utils.ExpendStatus
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils

class EarnProductClickListener(val fragment: EarnProductFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (action) {
            0 -> {
                fragment.sortField = "NAME"
                // The order flips on each tap: a current "desc" in any letter case becomes "ASC",
                // and any other value becomes "DESC". Switching between the NAME and APY fields
                // keeps flipping the same order, so the new field can start out ascending.
                fragment.sortOrder = if (fragment.sortOrder.equals("desc", ignoreCase = true)) "ASC" else "DESC"
                fragment.updateSortIcons()
            }

            1 -> {
                fragment.sortField = "APY"
                fragment.sortOrder = if (fragment.sortOrder.equals("desc", ignoreCase = true))
                    "ASC" else "DESC"
                fragment.updateSortIcons()
            }

            // Code 2 hides the asset header and the search icon, then shows the search field and
            // focuses it with the keyboard open. The fallback branch of
            // EarnProductFragmentCallbacks reverses these steps.
            2 -> fragment.binding.apply {
                UIUtils.makeGone(viewOpportunitiesByAsset)
                UIUtils.makeVisibility(etSearchOppotunity)
                UIUtils.makeGone(ivStartSearch)
                etSearchOppotunity.requestFocus()
                Utils.showKeyBoard(etSearchOppotunity.editText)
            }

            3 -> fragment.activityLauncher.launch(fragment.filterResult)

            4 -> {
                if (fragment.expendStatus == ExpendStatus.Expend) {
                    fragment.expendStatus = ExpendStatus.Collapse
                    // Collapsing shows at most previewCount items. With 12 filtered items and a
                    // previewCount of 5, items 0 to 4 are shown; with 3 items, all 3 are shown.
                    // coerceAtMost keeps subList from reaching past the end of the list.
                    fragment.earnOpportunityAdapter.setList(
                        fragment.filteredList.subList(
                            0,
                            fragment.filteredList.size.coerceAtMost(fragment.previewCount)
                        )
                    )
                } else {
                    fragment.expendStatus = ExpendStatus.Expend
                    fragment.earnOpportunityAdapter.setList(fragment.filteredList)
                }
                // The button is updated after expendStatus changes so that it matches the new
                // mode.
                fragment.updateExpandButton()
            }

            else -> {
                val filter = fragment.filterResult
                val generator = filter.generator
                // A null or empty generator shows no dialog at all.
                if (!generator.isNullOrEmpty()) {
                    // Generator names are matched without regard to letter case. An unrecognised
                    // generator still opens the dialog, but with an empty second argument.
                    val generatorName =
                        when {
                            generator.equals(
                                "Liquiditymining",
                                true
                            ) -> fragment.getString(R.string.app_dashboard_earn_liquidity_mining)
                            generator.equals("Staking", true) -> fragment.getString(R.string.app_dashboard_earn_staking)
                            generator.equals(
                                "DefiYieldFarming",
                                true
                            ) -> fragment.getString(R.string.app_dashboard_earn_deFi)
                            generator.equals(
                                "Lendingborrowing",
                                true
                            ) -> fragment.getString(R.string.app_dashboard_earn_centralized_lending_borrowing)
                            generator.equals(
                                "ProjectPromotions",
                                true
                            ) -> fragment.getString(R.string.app_dashboard_earn_project_promotions)
                            generator.equals(
                                "AscendEXPromotions",
                                true
                            ) -> fragment.getString(R.string.app_dashboard_earn_ascendex_promotions)
                            else -> ""
                        }
                    AboutExposureFragment.newInstance(filter.name.orEmpty(), generatorName).show(
                        fragment.childFragmentManager,
                        "AboutExposureFragment"
                    )
                }
            }
        }


    }
}

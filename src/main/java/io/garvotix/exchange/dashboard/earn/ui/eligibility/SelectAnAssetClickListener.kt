/*
 * Dispatches clicks on SelectAnAssetActivity by the type given at construction. Type 0 clears the
 * chosen asset and returns the input after 300 ms. Type 1 returns the input at once. Type 2 opens
 * the eligible-asset editor through activity.editLauncher. Type 3 shows a sort menu under
 * tvSortBy. Any other type shows AboutExposureFragment. Types 0 and 1 reply under the extra "out"
 * with RESULT_OK. The sort menu changes activity.filterType and re-sorts the list in place.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ascendex.exchange.R
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.dashboard.overview.adapter.EarnSortMenuAdapter
import io.garvotix.exchange.widget.lockview.DensityUtil

class SelectAnAssetClickListener(
    private val activity: SelectAnAssetActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Clears the chosen asset in both the input and the adapter before redrawing, so
                // the list and the returned input agree.
                activity.input?.currentAsset = ""
                activity.selectAnAssetAdapter.selectedAsset = activity.input?.currentAsset
                activity.selectAnAssetAdapter.notifyDataSetChanged()

                activity.applySelection()
                activity.binding.content.postDelayed(SelectAnAssetDelayedAction(activity, 0), 300)
            }
            1 -> {
                val intent = Intent()
                intent.putExtra("out", activity.input)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            2 -> {
                // Nothing is launched when the input or its balanceList is null.
                activity.input?.balanceList?.let {
                    val input = EditEligibleAssetsActivity.InputData(it)
                    activity.editLauncher.launch(input)
                }
            }
            3 -> {
                // This copy of the sort in use is read when the menu opens and drives the
                // highlight below. The lambda re-reads activity.filterType when an item is tapped.
                val filterType = activity.filterType
                val onSortSelected = { item: EarnSortItem ->
                    if (activity.filterType != item.label) {
                        // Choosing the sort already in use does nothing. A null label is stored as
                        // an empty string.
                        activity.filterType = item.label.orEmpty()
                        activity.binding.tvSortBy.text = item.label
                        activity.sort()
                        // Scrolls back to the top so the re-sorted list starts from its first
                        // item.
                        activity.binding.recyclerView.layoutManager?.scrollToPosition(0)
                    }
                }
                val items = activity.sortItems
                // activity.popupWindow is assigned below before the menu is shown, so it already
                // points at this popup when an item is tapped.
                val itemChildClick = OnItemChildClickListener { adapter, _, position ->
                    activity.popupWindow.dismiss()
                    onSortSelected(adapter.getItem(position) as EarnSortItem)
                }
                val popView = View.inflate(activity, R.layout.crypto_sort_pop_layout, null)
                val recyclerView = popView.findViewById<RecyclerView>(R.id.recycler_view)!!
                val sortAdapter = EarnSortMenuAdapter(items)
                recyclerView.layoutManager = GridLayoutManager(activity, 1)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = sortAdapter
                sortAdapter.setOnItemChildClickListener(itemChildClick)
                // Highlight the currently selected sort option
                if (!TextUtils.isEmpty(filterType)) {
                    // Labels are matched case-insensitively and the first match is highlighted. An
                    // empty filterType, or one that matches no label, leaves no item highlighted.
                    for (i in items.indices) {
                        if (items[i].label.equals(filterType, ignoreCase = true)) {
                            sortAdapter.selectedPosition = i
                            sortAdapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
                val width = DensityUtil.dp2px(activity, 236f)
                val baseHeight = DensityUtil.dp2px(activity, 70f)
                val itemHeight = DensityUtil.dp2px(activity, 32f)
                // The height grows with the number of options. For example, 5 items give 5 × (32
                // dp in px) + (70 dp in px), about 230 dp.
                val height = items.size * itemHeight + baseHeight
                val popupWindow = PopupWindow(popView, width, height, true)
                popupWindow.isOutsideTouchable = true
                popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                recyclerView.setOnClickListener(null)
                // Tapping the popup outside the option list dismisses it.
                popView.setOnClickListener { popupWindow.dismiss() }
                activity.popupWindow = popupWindow
                if (popupWindow.isShowing) {
                    activity.popupWindow.dismiss()
                } else {
                    activity.popupWindow.showAsDropDown(activity.binding.tvSortBy)
                    activity.popupWindow.setOnDismissListener { }
                }
            }
            else -> {
                // The title and body shown are string resources for all eligible assets and for
                // cash-account assets.
                AboutExposureFragment.newInstance(
                    activity.getString(R.string.app_dashboard_earn_all_my_eligible_assets),
                    activity.getString(R.string.app_dashboard_earn_assets_cash_account)
                ).show(activity.supportFragmentManager, "AboutExposureFragment")
            }
        }
    }
}

/*
 * Handles clicks on the assets filter screen: depending on the action code, it either returns a
 * filter result to the caller and finishes, or clears all generator and tag checks and reapplies
 * the filter.
 */
package io.garvotix.exchange.dashboard.earn.ui.overview

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * 0 = finish with the pending filter result
 * 1 = reset the selection
 * other = finish with the current filter result
 */
class FilterClickListener(
    val activity: MyAssetsFilterActivity,
    val action: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val intent = Intent()
                // Action 0 returns pendingFilterResult, while the else branch returns filterResult
                // under the same key.
                intent.putExtra("filterResult", activity.pendingFilterResult)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            1 -> {
                // After a reset, a later else-branch click returns null.
                activity.filterResult = null
                // With no live-data value, generators stay untouched and applyFilter gets null,
                // but tags are still cleared.
                val filterOptions = activity.earnViewModel.filterOptionsLiveData.value?.data
                filterOptions?.generators?.forEach { gen -> gen.checked = false }
                activity.tags.forEach { tag -> tag.checked = false }
                activity.applyFilter(filterOptions)
            }
            else -> {
                val intent = Intent()
                intent.putExtra("filterResult", activity.filterResult)
                activity.setResult(Activity.RESULT_OK,intent)
                activity.finish()
            }
        }
    }

}

/*
 * Handles the filter screen buttons by action code: 0 closes, 1 resets the selection and the UI,
 * and any other code returns the activity's filterResult to the caller and closes. Reset and apply
 * share that field, so apply returns whatever a reset or an earlier selection left in it.
 */
package io.garvotix.exchange.dashboard.earn.ui

import android.app.Activity
import android.content.Intent
import android.view.View

import app.auth.session.UserSession

/** Click listener for the opportunity filter screen; [action] selects close, reset or apply. */
class OpportunityFilterClickListener(val activity: OpportunityAssetsFilterActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // Reset swaps in a fresh FilterResult of empty strings, an empty list and true,
                // which apply returns unless it changes again.
                activity.filterResult = OpportunityAssetsFilterActivity.FilterResult("", ArrayList(), true, "")
                val checkedGenerator = activity.checkedGenerator
                // Only the generator recorded as checked is cleared, and only its row is redrawn.
                if (checkedGenerator != null) {
                    checkedGenerator.checked = false
                    val adapter = activity.adapter
                    val index = adapter.data.indexOf(checkedGenerator)
                    adapter.notifyItemChanged(index)
                }
                val value = activity.earnViewModel.filterOptionsLiveData.value
                val filterOptionsEntity = value?.data
                // Tags are unchecked and the earning switch is turned on; populateFilterOptions
                // then rebuilds the UI from the cleared options, or from null if none have loaded.
                filterOptionsEntity?.tagsCopy?.forEach { it.checked = false }
                activity.binding.switchEarning.isChecked = true
                activity.populateFilterOptions(filterOptionsEntity)
            }
            else -> {
                val filterResult = activity.filterResult
                // showEarning is true only when the switch is on and the user is logged in.
                filterResult?.showEarning = activity.binding.switchEarning.isChecked && UserSession.instance.isLoggedIn()
                val result = Intent()
                result.putExtra("filterResult", activity.filterResult)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
        }
    }
}

/*
 * Receives activity results for a select-assets fragment, with callbackAction choosing how the
 * untyped result is read. For action 0, an edited eligible-asset list is stored back into the view
 * model's live data and then passed to the fragment. Every other action treats the result as an
 * opportunity list for the fragment.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import androidx.activity.result.ActivityResultCallback
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.ui.eligibility.EditEligibleAssetsActivity
import app.loadstate.LoadResult

// One callback class serves several launchers; callbackAction picks which result is handled.
class BaseSelectResultCallback(val fragment: BaseSelectAssetsFragment, val callbackAction: Int): ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when(callbackAction) {
            0 -> {
                (result as EditEligibleAssetsActivity.InputData?)?.let {
                    // The view model is updated before the fragment is notified, and a null result
                    // skips both steps.
                    fragment.earnViewModel.getEligibleAssetsBalanceListLiveData().value = LoadResult(it.data)
                    fragment.onAssetsLoaded(it.data)
                }
            }

            else -> {
                (result as EarnOpportunityListEntity?)?.let {
                    fragment.onOpportunityLoaded(it)
                }
            }
        }
    }
}

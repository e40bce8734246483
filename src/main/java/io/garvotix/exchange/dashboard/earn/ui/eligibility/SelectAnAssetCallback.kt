/*
 * Serves SelectAnAssetActivity as two callbacks. It receives the edited balance list back from the
 * editor launch and refreshes the list from it. It also handles a tap on an asset row: the tap
 * marks that asset as current, redraws the list, and returns the input after a short delay.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity

class SelectAnAssetCallback(private val activity: SelectAnAssetActivity) :
    ActivityResultCallback<Any?>, OnItemClickListener {

    override fun onActivityResult(result: Any?) {
        (result as EditEligibleAssetsActivity.InputData?)?.apply {
            activity.input?.balanceList = this.data
            activity.updateBalanceList(activity.input?.balanceList)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = activity.selectAnAssetAdapter.data[position] as EarnOpportunityListEntity

        activity.input?.currentAsset = item.opportunityAsset.asset
        activity.selectAnAssetAdapter.selectedAsset = activity.input?.currentAsset
        activity.selectAnAssetAdapter.notifyDataSetChanged()
        activity.notifySelection()
        // After 300 ms, SelectAnAssetDelayedAction returns activity.input under "out" with
        // RESULT_OK and finishes. The redrawn selection is shown until then.
        activity.binding.content.postDelayed(SelectAnAssetDelayedAction(activity, 1), 300)
    }
}

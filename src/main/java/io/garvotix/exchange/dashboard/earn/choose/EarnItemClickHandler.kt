/*
 * Serves two roles for SelectEarnFragment. A plain view click reloads earn products through the
 * fragment's viewmode, passing true. An item click takes the EarnProduct at the clicked index,
 * puts it in a result Intent under "check_asset", sets RESULT_OK and finishes the activity.
 */
package io.garvotix.exchange.dashboard.earn.choose

import android.app.Activity
import android.content.Intent
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.dashboard.search.SearchCallback
import io.garvotix.exchange.widget.ViewClickListener

class EarnItemClickHandler(
    val fragment: SelectEarnFragment,
) : ViewClickListener, OnItemClickListener {
    override fun onClick(view: View?) {
        fragment.viewmode.loadEarnProducts(true)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        // Item clicks are ignored unless the host activity implements SearchCallback.
        if (fragment.requireActivity() is SearchCallback) {
            val listener = fragment.requireActivity() as SearchCallback
            val product = adapter.data[index] as EarnProduct
            // Return the chosen product to the calling screen
            val activity = listener as SelectEarnCryptoActivity
            val intent = Intent()
            intent.putExtra("check_asset", product)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

}

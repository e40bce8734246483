/*
 * Opens a tooltip dialog on MyFollowOrderActivity. Its title is the current text of one of two
 * binding views, chosen by mode, and it holds a single matching tip line.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.view.View

import com.ascendex.exchange.R

import dialog.listeners.TipItem
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment

class MyFollowTooltipClickListener(val activity: MyFollowOrderActivity, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val totalText = activity.binding.tvMinTotal.text.toString()
                val tooltips = ArrayList<TipItem>()
                tooltips.add(TipItem("", activity.getString(R.string.app_cp_min_total_tips)))
                // Mode 0 uses tvMinTotal and the tag "t1". Any other mode uses tvMinUsd and the
                // tag "t2", so the two dialogs are registered in the fragment manager under
                // separate tags.
                ToolTipsDialogFragment(totalText, tooltips).show(activity.supportFragmentManager, "t1")
            }
            else -> {
                val totalText = activity.binding.tvMinUsd.text.toString()
                val tooltips = ArrayList<TipItem>()
                tooltips.add(TipItem("", activity.getString(R.string.app_cp_min_usd_tips)))
                ToolTipsDialogFragment(totalText, tooltips).show(activity.supportFragmentManager, "t2")
            }
        }
    }

}

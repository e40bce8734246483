/*
 * Opens the leverage mode picker when the widget reports a selection. The clicked index goes to
 * the dialog as its selectIndex argument, with a LeverageModelCallback bound to the activity.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.os.Bundle
import io.garvotix.exchange.widget.WidgetMarker

class LeverageModelSelectListener(private val activity: FollowerOrderSettingActivity) :
    WidgetMarker {

    override fun onSelectedClick(selectIndex: Int) {
        activity.apply {
            // 已有跟单设置参数时才可以选择杠杆模式
            ralvoVoViewModel.historyState.value?.apply {
                // Inside apply, this is the history value, so the activity is reached through the
                // qualified listener reference.
                val callback = LeverageModelCallback(this@LeverageModelSelectListener.activity)
                LeverageModelSelectorDialog().apply {
                    arguments = Bundle().apply {
                        putInt("selectIndex", selectIndex)
                    }
                    selectionCallback = callback
                }.show(activity.supportFragmentManager, "follower_leverage_model")
            }
        }
    }
}

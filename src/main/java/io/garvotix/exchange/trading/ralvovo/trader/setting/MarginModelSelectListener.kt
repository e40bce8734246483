/*
 * Opens the margin mode picker when the widget reports a selection. The clicked index goes to the
 * dialog as its selectIndex argument, with a MarginModelCallback bound to the activity.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.os.Bundle
import io.garvotix.exchange.widget.OnMarginModelSelectedListener

class MarginModelSelectListener(private val activity: FollowerOrderSettingActivity) :
    OnMarginModelSelectedListener {

    override fun onSelectedClick(selectIndex: Int) {
        activity.apply {
            // 已有跟单设置参数时才可以选择保证金模式
            ralvoVoViewModel.historyState.value?.apply {
                // Inside apply, this is the history value, so the activity is reached through the
                // qualified listener reference.
                val callback = MarginModelCallback(this@MarginModelSelectListener.activity)
                MarginModelSelectorDialog().apply {
                    arguments = Bundle().apply {
                        putInt("selectIndex", selectIndex)
                    }
                    selectionCallback = callback
                }.show(activity.supportFragmentManager, "follower_margin_model")
            }
        }
    }
}

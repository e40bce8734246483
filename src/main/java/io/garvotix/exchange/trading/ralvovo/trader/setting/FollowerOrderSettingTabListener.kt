/*
 * Shows and hides the setting sections of FollowerOrderSettingActivity as the user switches tabs,
 * and sets the matching subtitle. After any switch it refreshes the summary and re-applies the
 * view model's current history params. Tab 0 shows the scale-copy section with its own subtitle.
 * Tabs 1 and 2 share the rate subtitle and the futures section, and differ only in whether the
 * fixed-amount layout or the radio layout is shown. Unselecting or reselecting a tab does nothing.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayout
import io.garvotix.exchange.utils.UIUtils

class FollowerOrderSettingTabListener(private val activity: FollowerOrderSettingActivity) : TabLayout.OnTabSelectedListener {

    /**
     * A null tab does nothing at all. A position outside 0–2 changes no layout but still runs the
     * summary refresh and applyParams below.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            when (it.position) {
                1 -> {
                    UIUtils.makeGone(activity.binding.layoutRadio)
                    UIUtils.makeGone(activity.binding.layoutScaleCopy)
                    UIUtils.makeVisibility(activity.binding.layoutFixedAmount)
                    UIUtils.makeVisibility(activity.binding.layoutFollowFutures)
                    activity.binding.tvSubTitle.text = activity.getString(R.string.app_follower_rate_sub_title)
                }

                2 -> {
                    UIUtils.makeVisibility(activity.binding.layoutRadio)
                    UIUtils.makeGone(activity.binding.layoutFixedAmount)
                    UIUtils.makeGone(activity.binding.layoutScaleCopy)
                    UIUtils.makeVisibility(activity.binding.layoutFollowFutures)
                    activity.binding.tvSubTitle.text = activity.getString(R.string.app_follower_rate_sub_title)
                }

                0 -> {
                    UIUtils.makeGone(activity.binding.layoutRadio)
                    UIUtils.makeGone(activity.binding.layoutFixedAmount)
                    UIUtils.makeVisibility(activity.binding.layoutScaleCopy)
                    UIUtils.makeGone(activity.binding.layoutFollowFutures)
                    // Only this branch touches lineFollowFutures.
                    UIUtils.makeGone(activity.binding.lineFollowFutures)
                    val defaultText = activity.getString(R.string.app_follower_scale_copy_sub_title)
                    activity.binding.tvSubTitle.text = defaultText
                }
            }
            // Runs on every selection, after the layout switch.
            activity.refreshSummary()

            // Passes the value historyState holds right now, which may be null, to the activity's
            // companion applyParams.
            FollowerOrderSettingActivity.applyParams(activity, activity.ralvoVoViewModel.historyState.value)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

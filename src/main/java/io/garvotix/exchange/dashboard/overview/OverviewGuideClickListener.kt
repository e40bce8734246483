/*
 * Opens a guide group's button link through the fragment when a guide view is clicked. The action
 * value does not change the outcome.
 */
package io.garvotix.exchange.dashboard.overview

import android.view.View

import io.garvotix.exchange.dashboard.myassets.GuideGroup

class OverviewGuideClickListener(val fragment: OverviewGuideListFundsFragment, val guide: GuideGroup, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // both guide entries open their group's button link
        when (action) {
            0 -> {
                fragment.openGuideLink(guide.buttonUrl)
            }

            else -> {
                fragment.openGuideLink(guide.buttonUrl)
            }
        }
    }

}

package io.garvotix.exchange.dashboard.overview

import android.view.View

import io.garvotix.exchange.dashboard.myassets.GuideGroup

import kotlin.jvm.internal.Ref

class OverviewGuideClickListener(val fragment: OverviewGuideListFundsFragment, val guideRef: Ref.ObjectRef<GuideGroup?>, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // both guide entries open their group's button link
        when (action) {
            0 -> {
                // element is read at click time, so a group assigned later is used; a null group
                // throws here.
                fragment.openGuideLink(guideRef.element!!.buttonUrl)
            }

            else -> {
                fragment.openGuideLink(guideRef.element!!.buttonUrl)
            }
        }
    }

}

/*
 * Reports whether a view's resources configure a right-to-left layout direction.
 */
package ixrerex.ui

import android.view.View

object RtlHelper {

    fun isRtl(view: View): Boolean {
        return view.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}

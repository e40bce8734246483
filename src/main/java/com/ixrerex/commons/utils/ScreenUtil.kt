/*
 * Converts dp to pixels with the display's density.
 */
package com.ixrerex.commons.utils

import android.content.Context
import android.util.TypedValue

object ScreenUtil {
    /**
     * Truncates: 1dp at density 1.5 gives 1.5, then 1.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dipToPx(context, dp.toFloat()).toInt()

    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}

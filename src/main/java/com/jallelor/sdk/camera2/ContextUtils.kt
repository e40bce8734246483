/*
 * Reports whether the device counts as a tablet, judged by the screen size class in the current
 * configuration: large or larger.
 */
package com.jallelor.sdk.camera2

import android.content.Context
import android.content.res.Configuration

internal object ContextUtils {
    /** True on large and extra-large screens. */
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}

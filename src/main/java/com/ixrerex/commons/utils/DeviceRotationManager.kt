package com.ixrerex.commons.utils

import android.content.Context
import android.content.res.Configuration

object DeviceRotationManager {
    /** Large and extra-large screens count as tablets, which may scan in any orientation. */
    @JvmStatic
    fun isTabletDevice(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE
}

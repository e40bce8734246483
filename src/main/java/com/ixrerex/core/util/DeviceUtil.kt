package com.ixrerex.core.util

import android.content.Context
import android.content.pm.ApplicationInfo

object DeviceUtil {
    /** True in debuggable builds of the app. */
    @JvmStatic
    fun isDebug(context: Context): Boolean = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

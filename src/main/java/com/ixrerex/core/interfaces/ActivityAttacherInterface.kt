package com.ixrerex.core.interfaces

import com.ixrerex.sdk.views.IxrerexActivityAttacher

/** A scan part that needs the host activity, for instance to start another app. */
interface ActivityAttacherInterface {
    fun setActivityAttacher(attacher: IxrerexActivityAttacher)
}

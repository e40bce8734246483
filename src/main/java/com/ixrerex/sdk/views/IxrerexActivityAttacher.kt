/*
 * Registers itself with a scan part's inner object only when that object accepts an activity
 * attacher; any other scan part is ignored.
 */
package com.ixrerex.sdk.views

import android.app.Activity
import com.ixrerex.core.interfaces.ActivityAttacherInterface
import com.ixrerex.sdk.scanpart.IxrerexScanPart

class IxrerexActivityAttacher (
    val activity: Activity
) {

    fun attach(scanPart: IxrerexScanPart) {
        if (scanPart.scanPart is ActivityAttacherInterface) {
            (scanPart.scanPart as ActivityAttacherInterface).setActivityAttacher(this)
        }
    }
}

package com.jallelor.sdk.impl.ui

import android.content.pm.ActivityInfo
import android.os.Bundle

/**
 * The scan screen held in upside-down portrait, for scans whose options ask for that orientation.
 */
class FullReversePortraitActivity : FullScreenActivity() {
    override fun onCreate(bundle: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
        super.onCreate(bundle)
    }
}

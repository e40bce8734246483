package com.jallelor.sdk.impl.ui

import android.content.pm.ActivityInfo
import android.os.Bundle

/**
 * The scan screen held in landscape, for scans whose options ask for that orientation.
 */
class FullLandscapeActivity : FullScreenActivity() {
    override fun onCreate(bundle: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(bundle)
    }
}

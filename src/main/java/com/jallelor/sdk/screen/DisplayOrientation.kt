/*
 * Reads an activity's display rotation and names it as an Orientation, turning the Surface
 * rotation constants into the four screen orientations.
 */
package com.jallelor.sdk.screen

import android.app.Activity
import android.os.Build
import android.view.Surface
import com.jallelor.sdk.cameray.Orientation

internal object DisplayOrientation {
    /** The activity's current display rotation as an Orientation. */
    fun of(activity: Activity): Orientation {
        val rotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From Android R the activity's own display is read; when it has none yet, no rotation
            // is assumed. Any rotation other than 90, 180 or 270 counts as portrait.
            activity.display?.rotation ?: Surface.ROTATION_0
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.rotation
        }
        return when (rotation) {
            Surface.ROTATION_90 -> Orientation.LANDSCAPE
            Surface.ROTATION_180 -> Orientation.REVERSE_PORTRAIT
            Surface.ROTATION_270 -> Orientation.REVERSE_LANDSCAPE
            else -> Orientation.PORTRAIT
        }
    }
}

package com.jallelor.sdk.util

import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.helpers.OrientationHelper

internal object OrientationUtils {
    /** The camera's rotation relative to the display, which the renderer applies to the preview. */
    fun getAngleOfCameraRelativeToDisplay(sensorOrientation: Int, displayOrientation: Orientation): Orientation =
        OrientationHelper.resolve(sensorOrientation, displayOrientation)
}

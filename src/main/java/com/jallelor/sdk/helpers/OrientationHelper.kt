package com.jallelor.sdk.helpers

import com.jallelor.sdk.cameray.Orientation

internal object OrientationHelper {
    /**
     * How far camera images must be turned to look upright on a display in the given orientation:
     * the sensor's mounting angle minus the display's rotation.
     */
    fun resolve(sensorOrientation: Int, displayOrientation: Orientation): Orientation =
        Orientation.fromDegrees(sensorOrientation - displayOrientation.angleDegrees)
}

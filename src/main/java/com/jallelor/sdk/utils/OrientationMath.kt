package com.jallelor.sdk.utils

import android.hardware.SensorManager

object OrientationMath {
    /**
     * Turns a rotation vector into azimuth, pitch and roll in radians.
     */
    fun getOrientationFromRotationVector(rotationVector: FloatArray): FloatArray {
        val rotationMatrix = FloatArray(9)
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector)
        return SensorManager.getOrientation(rotationMatrix, FloatArray(3))
    }
}

/*
 * Holds the set of Android sensor type constants available on the device.
 */
package com.jallelor.sdk.camera

data class SensorTypes(
    val types: Set<Int>
)

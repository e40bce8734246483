package com.jallelor.sdk.device

/**
 * What the SDK knows about the device it runs on: its make and model, its Android level, whether
 * its camera2 support is known to be unreliable, how its light sensor reads against a reference
 * and which video encoders it cannot use.
 */
data class DeviceProfile(
    val manufacturer: String,
    val model: String,
    val sdkInt: Int,
    val forceLegacyCamera: Boolean,
    val luxCalibration: Float,
    val unsupportedEncoders: Set<String>
)

package com.jallelor.sdk.cameray

/**
 * A screen or image orientation, as the clockwise rotation from natural portrait.
 */
enum class Orientation(val angleDegrees: Int) {
    PORTRAIT(0),
    LANDSCAPE(90),
    REVERSE_PORTRAIT(180),
    REVERSE_LANDSCAPE(270);

    val isPortrait: Boolean
        get() = this == PORTRAIT || this == REVERSE_PORTRAIT

    companion object {
        /** The orientation for a rotation in degrees; any multiple of 90 is accepted. */
        fun fromDegrees(degrees: Int): Orientation {
            val normalized = ((degrees % 360) + 360) % 360
            return values().firstOrNull { it.angleDegrees == normalized } ?: PORTRAIT
        }
    }
}

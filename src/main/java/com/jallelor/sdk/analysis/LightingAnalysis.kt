package com.jallelor.sdk.analysis

/**
 * The lighting of one frame: mean brightness (0 to 255) over the face, or the whole image when no
 * face is known, and whether it is within the claim's limits.
 */
data class LightingAnalysis(
    val brightness: Double,
    val tooDark: Boolean,
    val tooBright: Boolean
) {
    val isAcceptable: Boolean
        get() = !tooDark && !tooBright
}

package com.jallelor.sdk.model

/**
 * Liveness capture progress (0 to 1, weighted by frame quality) and how sharp the latest frame
 * was (higher is sharper).
 */
class BlurEvent(private val progress: Double, val blur: Double) {
    fun progress(): Double = progress
}

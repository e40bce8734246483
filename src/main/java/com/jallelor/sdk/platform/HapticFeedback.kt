/*
 * Gives each scan step a fixed one-shot vibration length and plays it at the default amplitude. It
 * uses VibrationEffect from Android O and the older duration-only call before that.
 */
package com.jallelor.sdk.platform

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Short vibrations that mark the steps of a scan. Devices without a vibrator stay silent.
 */
class HapticFeedback(context: Context) {

    enum class Effect(val durationMs: Long) {
        FACE_FOUND(30),
        START_FLASHING(60),
        COMPLETED(120)
    }

    @Suppress("DEPRECATION")
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    @Suppress("DEPRECATION")
    fun vibrate(effect: Effect) {
        // A missing service or hardware without a vibrator returns quietly instead of failing.
        val v = vibrator ?: return
        if (!v.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(effect.durationMs, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(effect.durationMs)
        }
    }
}

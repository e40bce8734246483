package com.jallelor.sdk.animation

import android.view.Window
import android.view.WindowManager

// Adds or clears the FLAG_KEEP_SCREEN_ON window flag, which keeps the screen from turning off.
internal fun Window.setKeepScreenOn(enabled: Boolean) = when {
    enabled -> addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    else -> clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/**
 * BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's setting.
 */
internal fun Window.setFullBrightness(enabled: Boolean) =
    setScreenBrightness(if (enabled) 1.0f else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)

internal fun Window.setScreenBrightness(screenBrightness: Float) {
    with(attributes) {
        this.screenBrightness = screenBrightness
        // Assigning the params back is what makes the window apply the change.
        attributes = this
    }
}

internal object WindowBrightness {
    /** Sets the window's screen brightness, 0 to 1, or BRIGHTNESS_OVERRIDE_NONE for the user's own. */
    fun setBrightness(window: Window, brightness: Float) = window.setScreenBrightness(brightness)
}

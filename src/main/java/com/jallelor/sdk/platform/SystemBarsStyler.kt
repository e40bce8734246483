package com.jallelor.sdk.platform

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Switches the status and navigation bars between light and dark icons. */
class SystemBarsStyler(private val window: Window) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    fun setLightStatusBars(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    fun setLightNavigationBars(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }
}

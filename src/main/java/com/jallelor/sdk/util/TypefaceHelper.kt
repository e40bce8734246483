package com.jallelor.sdk.util

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat

internal object TypefaceHelper {
    /** A font from res/font, or null when it cannot be loaded. */
    fun loadResource(context: Context, fontRes: Int): Typeface? = try {
        ResourcesCompat.getFont(context, fontRes)
    } catch (e: Exception) {
        null
    }

    /** A font file from the app's assets, or null when it cannot be loaded. */
    fun loadAsset(context: Context, path: String): Typeface? = try {
        Typeface.createFromAsset(context.assets, path)
    } catch (e: Exception) {
        null
    }

    /** Keeps the view's bold or italic style while changing its font. */
    fun applyTo(view: TextView, typeface: Typeface) {
        view.setTypeface(typeface, view.typeface?.style ?: Typeface.NORMAL)
    }
}

package com.ixrerex.core

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color

/**
 * The context a scan's plugins and overlays work in: the host's context, the scan's controller and
 * the scan theme's colours by attribute id.
 */
class MobileContext(base: Context, val controller: Controller) : ContextWrapper(base) {

    val styleMap: Map<Int, Int> by lazy {
        val attrs = intArrayOf(R.attr.ixrerex_scanOverlay, R.attr.ixrerex_scanOverlayFill)
        val values = HashMap<Int, Int>()
        val typed = theme.obtainStyledAttributes(attrs)
        try {
            attrs.forEachIndexed { index, attr ->
                if (typed.hasValue(index)) values[attr] = typed.getColor(index, Color.WHITE)
            }
        } finally {
            typed.recycle()
        }
        values
    }
}

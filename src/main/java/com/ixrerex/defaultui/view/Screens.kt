/*
 * Factory helpers that build views in code with fixed text sizes and paddings, so every screen
 * gets the same look without layout files.
 */
package com.ixrerex.defaultui.view

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The building blocks the scan screens are laid out with: a padded column of title, text and buttons. */
internal object Screens {
    fun column(context: Context): LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = dp(context, 24)
        setPadding(padding, padding, padding, padding)
    }

    fun title(context: Context, text: CharSequence): TextView = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        // Passing the current typeface keeps its family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
        setPadding(0, 0, 0, dp(context, 12))
    }

    fun text(context: Context, text: CharSequence = ""): TextView = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setPadding(0, 0, 0, dp(context, 12))
    }

    /**
     * Takes a View.OnClickListener, so callers may pass either a lambda or a listener object.
     */
    fun button(context: Context, text: CharSequence, listener: View.OnClickListener): Button = Button(context).apply {
        this.text = text
        setOnClickListener(listener)
    }

    fun progress(context: Context): ProgressBar = ProgressBar(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.CENTER_HORIZONTAL }
        // Starts GONE, so callers must show it themselves.
        visibility = View.GONE
    }

    /**
     * Converts dp to pixels for the screen density and truncates: 24 dp at density 2.0 is 48 px,
     * and 15 dp at density 1.5 is 22 px, not 23.
     */
    fun dp(context: Context, value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
}

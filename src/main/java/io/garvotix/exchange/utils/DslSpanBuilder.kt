package io.garvotix.exchange.utils

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px

/**
 * Receiver of an addText block: each call records one style or click handler for the segment being
 * added.
 */
interface DslSpanBuilder {
    fun onClick(useUnderline: Boolean = true, onClick: (View) -> Unit)
    fun setColor(@ColorInt color: Int)
    fun setSize(@Px size: Int)
    fun setBold()
}

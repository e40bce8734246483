/*
 * Holds the page state that PageNavClickListener reads and changes. The inflated layout supplies
 * the tv_current_page label it updates.
 */
package io.garvotix.exchange.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ascendex.exchange.R

class PageTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    var minPage = 1
    /**
     * 1-based; the ViewPager2 item is currentPage - 1.
     */
    var currentPage = 1

    init {
        inflate(context, R.layout.view_page_textview, this)
    }
}

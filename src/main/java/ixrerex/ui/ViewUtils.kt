package ixrerex.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Adjusts the scrollbar fading whenever a child is attached and not all items are completely visible.
fun RecyclerView.hideScrollbarsWhenNotScrollable() {
    // Support only LinearLayoutManager
    val layoutManager = layoutManager as? LinearLayoutManager ?: return
    // Now listen for children coming and leaving.
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        // The check runs on each attach. Changes are never reverted, so once content is cut off,
        // scrollbars stay unfaded and the fading edge stays off.
        override fun onChildViewAttachedToWindow(view: View) {
            // Check if the last item is completely visible.
            val lastPos = layoutManager.findLastCompletelyVisibleItemPosition() == childCount - 1
            // Check if the first item is completely visible.
            val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            // If not both are completely visible, the content is cut off.
            if (!lastPos || !firstPos) {
                // A zero fade duration keeps the scrollbar visible instead of letting it fade out.
                setScrollBarFadeDuration(0)
                setVerticalFadingEdgeEnabled(false)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
        }
    })
}

/**
 * Pass View.INVISIBLE to keep the view's layout space while it is hidden.
 */
fun View.setVisible(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else hiddenVisibility
}

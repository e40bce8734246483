/*
 * Resizes a dialog fragment's scroll area and window on each global layout pass so that the
 * content fits the visible window height. The visible height is capped by the fragment's
 * maxHeightPx. The scroll body gets the space left after the container and content layouts,
 * without growing taller than its own child.
 */
package io.garvotix.exchange.base.ui

import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout

class AdjustCenterLayoutListener(private val fragment: AdjustCenterContentDialogFragment) : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // 调整dialog高度
        val rect = fragment.visibleRect
        // Fills the fragment's shared visibleRect with the area still visible, which shrinks when
        // an input method covers part of the window.
        fragment.rootView?.getWindowVisibleDisplayFrame(rect)
        val inputVisibleHeight: Int = rect.bottom - rect.top
        // For example, with maxHeightPx 600 a visible height of 400 gives 400, while 800 or 0
        // gives 600.
        val maxShowListHeight = if (inputVisibleHeight in 1 until fragment.maxHeightPx.toInt()) inputVisibleHeight else fragment.maxHeightPx.toInt()
        val bodyHeight = minOf(fragment.scrollView.getChildAt(0).height,maxShowListHeight - fragment.containerLayout.height - fragment.contentLayout.height)
        val scrollHeight = fragment.containerLayout.height + bodyHeight
        val totalHeight = fragment.contentLayout.height + scrollHeight
        // Layout params are only reassigned when a height differs, so the new layout pass this
        // triggers finds nothing to change and stops.
        if (fragment.scrollView.layoutParams.height != bodyHeight || (fragment.dialog?.window?.attributes?.height) != totalHeight) {
            fragment.scrollView.layoutParams =
                LinearLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    bodyHeight
                )
            fragment.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,totalHeight)
        }
    }
}

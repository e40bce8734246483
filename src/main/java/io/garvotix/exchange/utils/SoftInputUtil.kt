package io.garvotix.exchange.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Follows the soft keyboard over one input: on every layout of the window it reports whether the
 * keyboard is up, where the keyboard's top edge is, and by how much the keyboard covers the input's
 * bottom edge (0 when it does not).
 */
class SoftInputUtil {

    interface ISoftInputChanged {
        fun onChanged(visible: Boolean, top: Int, offset: Int)
    }

    private var lastVisible = false
    private var lastTop = -1

    fun attachSoftInput(anyView: View?, listener: ISoftInputChanged?) {
        if (anyView == null || listener == null) return
        val rootView = anyView.rootView ?: return
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val frame = Rect()
                rootView.getWindowVisibleDisplayFrame(frame)
                val screenHeight = rootView.height
                // More than a quarter of the window hidden means the keyboard is up.
                val visible = screenHeight - frame.bottom > screenHeight / 4
                val keyboardTop = frame.bottom
                if (visible == lastVisible && keyboardTop == lastTop) return
                lastVisible = visible
                lastTop = keyboardTop
                val location = IntArray(2)
                anyView.getLocationInWindow(location)
                val viewBottom = location[1] + anyView.height
                val offset = if (visible && viewBottom > keyboardTop) viewBottom - keyboardTop else 0
                listener.onChanged(visible, keyboardTop, offset)
            }
        }
        var observing = true
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        anyView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!observing) {
                    rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    observing = true
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                observing = false
            }
        })
    }
}

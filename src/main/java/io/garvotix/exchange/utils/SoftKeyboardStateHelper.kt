package io.garvotix.exchange.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import java.util.LinkedList

/**
 * Tells its listeners when the soft keyboard of the activity's window opens (with its height)
 * and closes.
 */
class SoftKeyboardStateHelper(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }

    private val rootView: View = activity.window.decorView
    private val listeners = LinkedList<SoftKeyboardStateListener>()
    private var isOpened = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val frame = Rect()
        rootView.getWindowVisibleDisplayFrame(frame)
        val heightDiff = rootView.rootView.height - frame.bottom
        // More than a quarter of the window hidden means the keyboard is up.
        val open = heightDiff > rootView.rootView.height / 4
        if (open && !isOpened) {
            isOpened = true
            listeners.toList().forEach { it.onSoftKeyboardOpened(heightDiff) }
        } else if (!open && isOpened) {
            isOpened = false
            listeners.toList().forEach { it.onSoftKeyboardClosed() }
        }
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        if (listeners.isEmpty()) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        }
        listeners.add(listener)
    }

    /**
     * Removing the last listener also stops watching the window.
     */
    fun removeSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}

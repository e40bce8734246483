/*
 * Reports whether the soft keyboard is showing for one Activity at a time, by listening to global
 * layouts of the first child of the content view. startObserve stores the Activity weakly with the
 * callback and adds the shared listener. Each layout measures the visible window height against
 * the root view height and calls back only when that height changes. cancelObserve must run while
 * the Activity is still reachable, because the view used for removal is found through it.
 */
package io.garvotix.exchange.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import java.lang.ref.WeakReference

object KeyboardVisibilityUtils {
    /**
     * Weak, so this singleton does not keep the Activity alive; once it is cleared, every lookup
     * returns null and layouts report nothing.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var callback: ((isVisible: Boolean) -> Unit)? = null
    /**
     * Not reset by cancelObserve, so a later startObserve compares against the height from the
     * last session.
     */
    private var usableHeightPrevious = 0
    private var frameLayoutParams: FrameLayout.LayoutParams? = null

    // one shared listener instance, so that cancelObserve removes the one that was added
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        possiblyResizeChildOfContent()
    }

    /**
     * Returns 0 when there is no Activity or content child.
     */
    private fun computeUsableHeight(): Int {
        var usableHeight = 0
        val mChildOfContent = getMChildOfContent()
        if (mChildOfContent != null) {
            val r = Rect()
            mChildOfContent.getWindowVisibleDisplayFrame(r)
            usableHeight = r.bottom - r.top
        }
        return usableHeight
    }

    private fun getMChildOfContent(): View? {
        activityRef?.get()?.let { activity ->
            val content = activity.findViewById<ViewGroup>(android.R.id.content)
            return content?.getChildAt(0)
        }
        return null
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val mChildOfContent = getMChildOfContent()
            // Root view height counts as the full height; a missing view gives 0, which makes the
            // difference zero or negative and reports hidden.
            val usableHeightSansKeyboard = mChildOfContent?.rootView?.height ?: 0
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // More than a quarter hidden counts as a keyboard, e.g. root 2000 and visible 1200
            // gives 800 > 500, so true; visible 1900 gives 100, so false.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘显示
                callback?.invoke(true)
            } else {
                // 键盘关闭
                // keyboard probably just became hidden
                callback?.invoke(false)
            }
            usableHeightPrevious = usableHeightNow
        }
    }

    fun cancelObserve() {
        getMChildOfContent()?.apply {
            viewTreeObserver?.removeOnGlobalLayoutListener(
                layoutListener
            )
        }
        activityRef = null
        callback = null
    }

    fun startObserve(view: View, callback: (isVisible: Boolean) -> Unit) {
        // Only a View whose context is itself an Activity is observed; any other context returns
        // without registering anything.
        val activity = view.context as? Activity ?: return
        activityRef = WeakReference(activity)
        KeyboardVisibilityUtils.callback = callback
        getMChildOfContent()?.apply {
            // Throws ClassCastException if the content child's layout params are not FrameLayout
            // params.
            frameLayoutParams = layoutParams as FrameLayout.LayoutParams
            viewTreeObserver.addOnGlobalLayoutListener(
                layoutListener
            )
        }
    }
}

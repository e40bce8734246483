/*
 * Runs a deferred action chosen by kind. For kinds other than 0, it wires the bottom sheet of a
 * BaseNoDragBottomSheetDialogFragment to its CoordinatorLayout parent once the view is attached.
 */
package io.garvotix.exchange.base.ui

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.util.display.DisplayUtil

class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as ClearOnDestroyLifecycleObserver
                throw NullPointerException()
            }
            else -> {
                val self = target as BaseNoDragBottomSheetDialogFragment
                // Nothing is configured when the view has no parent yet or the parent is not a
                // View.
                val bottomStatusBar = self.view?.parent as? View?

                bottomStatusBar?.let { view ->
                    self.bottomSheetBehavior = (view.layoutParams as CoordinatorLayout.LayoutParams).behavior as? BottomSheetBehavior<View>
                    self.bottomSheetBehavior?.setBottomSheetCallback(self.bottomSheetCallback)
                    // When view is null, the peek height falls back to 200dp converted to pixels.
                    // An unmeasured view gives 0.
                    self.bottomSheetBehavior?.peekHeight = self.view?.measuredHeight ?: DisplayUtil.dpToPx(200f)
                    view.setBackgroundColor(0)
                    //设置标识，防止滑动
                    self.bottomSheetBehavior?.isHideable = false
                }
            }
        }
    }
}

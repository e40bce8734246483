/*
 * Sizes a dialog's body to its content, capped to fit the screen. A global-layout listener is
 * registered on the host activity's content view in onViewCreated and removed in onDestroyView,
 * and it reads the measured heights of contentLayout and containerLayout on each layout pass.
 * Short content makes scrollView wrap with nested scrolling off. Taller content pins scrollView to
 * a fixed height, at most 90% of the visible display frame, and centres the frame vertically at
 * that height once the dialog is showing. onStart places the window at the bottom at full screen
 * width.
 */
package io.garvotix.exchange.base.ui

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ascendex.exchange.R
import app.datetime.ScreenUtils
import io.garvotix.exchange.core.BMApplication

/**
 * 居中的文档内容自适应自动变适配
 */
abstract class AdjustCenterContentDialogFragment : DialogFragment() {

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Computed once, on first use, as 80% of the screen height: 2000 px gives 1600.0, and only its
     * integer part is compared.
     */
    val maxHeightPx by lazy {
        ScreenUtils.getScreenHeight(BMApplication.getApplication()) * 0.8
    }

    /** The part below the scrolling body that always stays visible (e.g. the buttons). */
    abstract val contentLayout: ViewGroup

    /** The scrolling body, capped so the whole dialog fits on screen. */
    abstract val scrollView: ViewGroup

    /** The dialog's frame around the body. */
    abstract val containerLayout: ViewGroup

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val marginLayoutParams = containerLayout.layoutParams as ViewGroup.MarginLayoutParams
            // A zero container height means nothing has been measured yet, so this pass is skipped
            // and a later layout pass retries.
            if (containerLayout.measuredHeight.compareTo(ZERO_VALUE) == ZERO_VALUE) {
                return
            }
            val contentHeight = contentLayout.measuredHeight
            // Container margins count toward the height: content 1500 with margins 20 and 20 gives
            // 1540, which is under a 1600 cap, so the body just wraps.
            val contentMargin =
                marginLayoutParams.topMargin + marginLayoutParams.bottomMargin
            val maxHeight = maxHeightPx.toInt()
            // 所有内容都满足在maxHeightPx内限制直接关闭滚动
            if (contentHeight + contentMargin <= maxHeight) {
                scrollView.isNestedScrollingEnabled = false
                scrollView.updateLayoutParams { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                return
            }
            // 获取当前布局的可视区域
            val rootLayout = rootView ?: return
            rootLayout.getWindowVisibleDisplayFrame(visibleRect)
            val visibleDisplayHeight = visibleRect.bottom - visibleRect.top
            // 计算内容区域最大高度
            val useMaxHeight = visibleDisplayHeight * 0.9
            val containerHeight: Int
            // This is reached only when the content exceeds the 80% cap: 1700 plus 40 of margin is
            // 1740, which is over 1710, so the else branch caps the body at 1710 and lets it
            // scroll.
            if (contentHeight + contentMargin <= useMaxHeight) {
                scrollView.isNestedScrollingEnabled = false
                // Height is set only for RelativeLayout params; with any other params the scroll
                // body keeps its previous height.
                scrollView.updateLayoutParams {
                    if (this is RelativeLayout.LayoutParams) {
                        height = contentHeight
                    }
                }
                containerHeight = contentHeight
            } else {
                scrollView.isNestedScrollingEnabled = true
                scrollView.updateLayoutParams {
                    if (this is RelativeLayout.LayoutParams) {
                        height = useMaxHeight.toInt()
                        this.topMargin = 0
                    }
                }
                containerHeight = useMaxHeight.toInt()
            }
            // The frame is resized only while the dialog is attached, resumed and showing, because
            // the listener fires on every layout pass of the host activity.
            if (context != null && isResumed && dialog != null && dialog?.isShowing == true) {
                containerHeight.also { finalContainHeight ->
                    with(containerLayout) {
                        updateLayoutParams {
                            if (this is RelativeLayout.LayoutParams) {
                                addRule(RelativeLayout.CENTER_VERTICAL)
                                height = finalContainHeight
                                isClickable = true
                            }
                        }
                        requestLayout()
                    }
                }
            }
        }
    }

    /**
     * Reused on each pass to receive the visible display frame instead of allocating a new Rect.
     */
    val visibleRect = Rect()
    /**
     * Resolved once, on first access, so a null from a missing activity at that moment is kept
     * afterwards.
     */
    val rootView by lazy {
        activity?.findViewById<View>(android.R.id.content)
    }

    /** The host activity; only valid while the dialog is attached. */
    fun getHostActivity(): FragmentActivity = requireActivity()

    final override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.attributes.gravity = Gravity.BOTTOM
            window.attributes.width = ScreenUtils.getScreenWidth(window.context)
            window.setWindowAnimations(R.style.dialog_bottom_animation)
        }
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener watches the whole activity layout and not just the dialog, so any layout
        // change in the host triggers it.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Removing the same listener instance stops it from touching containerLayout after the
        // view is gone.
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}

/**
 * Edits this view's layout params in place and sets them back, which requests a new layout.
 */
private inline fun View.updateLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) {
    // Assigning the params back through the layoutParams setter is what requests the new layout;
    // changing them in place alone does not.
    val params = layoutParams
    params.block()
    layoutParams = params
}

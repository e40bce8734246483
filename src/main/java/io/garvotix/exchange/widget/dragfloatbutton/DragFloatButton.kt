/*
 * Draggable floating button that remembers its position in the default MMKV store under the keys
 * DragFloatButtonX and DragFloatButtonY. The constructor loads the saved position, and a global
 * layout listener reapplies it while the view is attached to a window. onTouch moves the view with
 * the finger, keeps it inside the parent's bounds, and saves the final position when the finger is
 * released. A touch that never moves past the slop becomes a click. When the window becomes
 * visible again, the stored position is read back, so a position saved by another instance is
 * picked up.
 */
package io.garvotix.exchange.widget.dragfloatbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.core.BMApplication
import kotlin.math.abs
import ranges.RangeFactory
import app.datetime.ScreenUtils

class DragFloatButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    companion object {
        /**
         * Fallback position used until a position is saved: 84% of the screen width and 79% of the
         * screen height, computed once when the companion is first used. On a 1080 px wide screen,
         * defaultX is 907.2.
         */
        private val defaultX =
            (ScreenUtils.getScreenWidth(BMApplication.getInstance()) * 0.84).toFloat()
        private val defaultY =
            (ScreenUtils.getScreenHeight(BMApplication.getInstance()) * 0.79).toFloat()
    }

    private var lastRawX: Float = 0f
    private var lastRawY: Float = 0f
    /**
     * posX and posY are the target x and y of the view within its parent, and they are the values
     * that get saved and reapplied.
     */
    private var posX = 0f;
    private var posY = 0f;
    /**
     * Difference between the view's x/y and the finger's raw position at ACTION_DOWN, so the point
     * where the button was grabbed stays under the finger.
     */
    private var offsetX = 0f;
    private var offsetY = 0f
    /**
     * Pixel distance, per axis, that a move must reach from the last applied finger position
     * before the button moves.
     */
    private val touchSlop: Int = 12
    private var isDragging = false
    /**
     * Kept as a field so that the same listener instance can be removed in onDetachedFromWindow.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { animateToPosition() }

    private val ivExchangeSilence: ImageView by lazy { findViewById<ImageView>(R.id.iv_exchange_silence)!! }
    private val ivExchangeMove: ImageView by lazy { findViewById<ImageView>(R.id.iv_exchange_move)!! }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_drag_float_button_layout, this, true)
        setOnTouchListener(this)
        posX = MMKV.defaultMMKV().getFloat("DragFloatButtonX", defaultX)
        posY = MMKV.defaultMMKV().getFloat("DragFloatButtonY", defaultY)
        // Re-applies posX/posY after every layout pass while attached to a window.
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    fun animateToPosition() {
        // A zero duration makes the property animator set x and y at once instead of animating
        // them.
        ViewCompat.animate(this).x(posX).y(posY).setDuration(0).start()
    }

    fun updateIconVisibility() {
        // Shows the move icon while a drag is in progress and the idle icon otherwise.
        if (isDragging) {
            ivExchangeSilence.visibility = View.GONE
            ivExchangeMove.visibility = View.VISIBLE
        } else {
            ivExchangeSilence.visibility = View.VISIBLE
            ivExchangeMove.visibility = View.GONE
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Expects the touched view's parent to be a ViewGroup, whose size bounds the drag.
        val parent = view.parent as ViewGroup
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                // Example: a view at x=800 touched at rawX=830 gives offsetX=-30, and moving the
                // finger to rawX=500 then puts posX at 470.
                offsetX = view.x - event.rawX
                offsetY = view.y - event.rawY
                lastRawX = event.rawX
                lastRawY = event.rawY
                updateIconVisibility()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.rawX - lastRawX)
                val dy = abs(event.rawY - lastRawY)
                // lastRawX and lastRawY only advance when the button moves, so small moves add up
                // until one axis differs by 12 px or more from the last applied point.
                if (dx < touchSlop && dy < touchSlop) {
                    return true
                }
                isDragging = true
                // Largest x and y that keep the whole button inside the parent; a parent 1080 wide
                // with a button 150 wide gives 930.
                val parentWidth = parent.width - view.width
                val parentHeight = parent.height - view.height

                posX = RangeFactory.clamp(
                    event.rawX + offsetX,
                    parentWidth.toFloat()
                )
                posY = RangeFactory.clamp(
                    event.rawY + offsetY,
                    parentHeight.toFloat()
                )

                animateToPosition()
                lastRawX = event.rawX
                lastRawY = event.rawY

                updateIconVisibility()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // ACTION_CANCEL never clicks. Both actions end the gesture, restore the idle icon
                // and save posX/posY, even when nothing moved.
                if (!isDragging && event.action == MotionEvent.ACTION_UP) {
                    // A release with no move past the slop is treated as a click.
                    performClick()
                }
                isDragging = false
                updateIconVisibility()
                MMKV.defaultMMKV().putFloat("DragFloatButtonX", posX)
                MMKV.defaultMMKV().putFloat("DragFloatButtonY", posY)
            }
        }
        // Consuming every event keeps the whole gesture with this view, and clicks reach listeners
        // only through performClick.
        return true
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            val left = MMKV.defaultMMKV().getFloat("DragFloatButtonX", defaultX)
            val top = MMKV.defaultMMKV().getFloat("DragFloatButtonY", defaultY)
            // Jumps only when the stored value differs from the current one, for example after
            // another instance was dragged and saved.
            if (posX != left || posY != top) {
                posX = left
                posY = top
                animateToPosition()
            }
        }
    }
}

/*
 * After the RecyclerView has been laid out, sizes the corner-radius object's bounds to the view's
 * measured width and height and rebuilds its rounded-rectangle path. It then removes itself, so
 * this runs only once.
 */
package app.view

import android.graphics.Path
import android.graphics.RectF
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import io.garvotix.exchange.widget.itemdecoration.RecyclerViewCornerRadius

/**
 * 设置圆角
 */
class CornerRadiusLayoutListener(private val cornerRadiusView: RecyclerViewCornerRadius,private val recyclerView: RecyclerView) :ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        cornerRadiusView.bounds = RectF(
            0f,
            0f,
            recyclerView.measuredWidth.toFloat(),
            recyclerView.measuredHeight.toFloat()
        )
        // Resetting clears the previous shape, so the new rectangle is not added on top of an old
        // one.
        cornerRadiusView.path.reset()

        cornerRadiusView.path.addRoundRect(
            cornerRadiusView.bounds!!,
            floatArrayOf(
                cornerRadiusView.radiusTop.toFloat(),
                cornerRadiusView.radiusTop.toFloat(),
                cornerRadiusView.radiusBottom.toFloat(),
                cornerRadiusView.radiusBottom.toFloat(),
                cornerRadiusView.radiusLeft.toFloat(),
                cornerRadiusView.radiusLeft.toFloat(),
                cornerRadiusView.radiusRight.toFloat(),
                cornerRadiusView.radiusRight.toFloat(),
            ),
            Path.Direction.CCW
        )

        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}

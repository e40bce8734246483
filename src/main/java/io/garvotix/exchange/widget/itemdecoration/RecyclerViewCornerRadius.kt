/*
 * An item decoration that clips a RecyclerView's drawing to a rectangle and a path. At
 * construction it registers a CornerRadiusLayoutListener with this decoration and the view,
 * alongside the four radius fields.
 */
package io.garvotix.exchange.widget.itemdecoration

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import app.view.CornerRadiusLayoutListener

class RecyclerViewCornerRadius(view: RecyclerView) : RecyclerView.ItemDecoration() {

    var bounds: RectF? = null

    val path by lazy { Path() }

    var radiusTop: Int = 0

    var radiusBottom: Int = 0

    var radiusLeft: Int = 0

    var radiusRight: Int = 0

    init {
        view.viewTreeObserver.addOnGlobalLayoutListener(CornerRadiusLayoutListener(this, view))
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // bounds!! throws if no rectangle was set before the first draw.
        canvas.clipRect(bounds!!)
        canvas.clipPath(path)
    }
}

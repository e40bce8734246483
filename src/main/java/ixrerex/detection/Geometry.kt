package ixrerex.detection

import android.graphics.PointF
import android.graphics.Rect
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Creates and returns an empty [Rect] with coordinates (0, 0, 0, 0)
 * @return a 0-size rectangle
 */
fun createEmptyRect(): Rect {
    return Rect(0, 0, 0, 0)
}

/**
 * Calculates the distance between this point and another one.
 * @param other the target point.
 * @return the distance between the given points.
 */
fun PointF.distance(other: PointF): Float {
    // Euclidean distance; e.g. (0,0) to (3,4) gives 5.
    return sqrt(((other.x - x).pow(2f) + (other.y - y).pow(2f)))
}

/**
 * Creates and returns a copy of this [PointF].
 */
fun PointF.copy(): PointF {
    // A new instance, so callers can change it without touching the source point.
    return PointF(this.x, this.y)
}

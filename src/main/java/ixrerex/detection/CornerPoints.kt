package ixrerex.detection

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import kotlin.math.acos
import kotlin.math.pow

/**
 *  Container for the corner points. All items are read out-only.
 *
 *  @property tL coordinates of the top left corner.
 *  @property tR coordinates of the top right corner.
 *  @property bR coordinates of the bottom right corner.
 *  @property bL coordinates of the bottom left corner.
 */
data class CornerPoints(
    val tL: PointF = PointF(0f, 0f),
    val tR: PointF = PointF(0f, 0f),
    val bR: PointF = PointF(0f, 0f),
    val bL: PointF = PointF(0f, 0f)
) {

    /**
     * Lengths of the left, top, right and bottom edges.
     *
     * Note: In case all corners are the same, all side values equal 0.
     */
    val leftEdge = tL.distance(bL)
    /**
     * Edge lengths are computed once at construction; mutating the PointF fields later does not
     * update them.
     */
    val topEdge = tL.distance(tR)
    private val rightEdge = tR.distance(bR)
    private val bottomEdge = bL.distance(bR)

    /**
     * Calculates the average distance between points of this and another instance.
     * @param other second CornerPoints instance to calculate distance with.
     * @return the average distance between this instance and [other].
     */
    fun averageDistance(other: CornerPoints): Float {
        // Mean of the four corner distances; e.g. distances 2, 4, 4 and 6 give 4.
        return this.distancesTo(other).average().toFloat()
    }

    /**
     * Calculates the distance between the corresponding points of this and another instance.
     * @param other second CornerPoints instance to calculate the distances with.
     * @return A List that contains the distances between the corresponding points of this and the [other].
     * The structure is as follows: [tL, tR, bL, bR]
     */
    fun distancesTo(other: CornerPoints): List<Float> {
        // Order here is tL, tR, bL, bR, unlike getPoints.
        return listOf(
            tL.distance(other.tL),
            tR.distance(other.tR),
            bL.distance(other.bL),
            bR.distance(other.bR)
        )
    }

    /**
     * Calculates whether all angles of the corners are 90 ± 4 degrees.
     * @return true if all angles are within 90 ± 4 degrees, otherwise false.
     */
    fun isRectangular(): Boolean {
        // Law of cosines per corner: the angle at tL uses the left and top edges with diagonal
        // bL–tR; sides 3, 4, 5 give 90°.
        val angle1 = computeAngle(leftEdge, topEdge, bL.distance(tR))
        val angle2 = computeAngle(topEdge, rightEdge, tL.distance(bR))
        val angle3 = computeAngle(rightEdge, bottomEdge, tR.distance(bL))
        val angles = mutableListOf<Double>(
            angle1,
            angle2,
            angle3,
            // the last angle is determined by subtracting the known angles from the full circle (360°)
            360 - angle1 - angle2 - angle3
        )
        // Bounds are strict, so exactly 86° or 94° fails; a zero-length edge yields NaN, which
        // fails every comparison.
        return angles.all { angle -> angle > 86.0 && angle < 94.0 }
    }

    /**
     * Returns a copy of all points of this instance.
     * @return A List<PointF> containing copies of all the points.
     * The structure is as follows: [tL, tR, bR, bL]
     */
    fun getPoints(): List<PointF> {
        return listOf(
            tL.copy(),
            tR.copy(),
            bR.copy(),
            bL.copy())
    }

    /**
     * Calculates whether the opposite sides have approximately the same length (±10%).
     * @return true if the opposite sides have approximately the same length, otherwise false.
     */
    fun hasUniformSides(): Boolean {
        // Tolerance is 10% of the two sides' mean; e.g. 100 and 109 pass (9 < 10.45), 100 and 112
        // fail (12 > 10.6).
        val isLeftWidthSimilar: Boolean =
            Math.abs(leftEdge - rightEdge) < (leftEdge + rightEdge) / 2f * 0.1
        val isTopHeightSimilar: Boolean =
            Math.abs(topEdge - bottomEdge) < (topEdge + bottomEdge) / 2f * 0.1
        return isLeftWidthSimilar && isTopHeightSimilar
    }

    /**
     * Calculates whether the four corners have all entries equal to 0.
     * @return true if all fields are 0, otherwise false.
     */
    fun isValid(): Boolean {
        // Returns true only when every point is at the origin, as in the default instance.
        return getPoints().all { point -> point.x == 0f && point.y == 0f }
    }

    /**
     * Calculates a value which describes if a given set of corners [this] is big enough (compared to the respective extraction size) and is contained inside
     * the extraction rectangle.
     * @param cornersNotVertical whether the extraction width (true) or height (false) is compared
     * @param extractionRect extraction rect in pixels
     * @param borderScale how big of an area outside the extraction rect area should be ignored
     * @param sidesStrictness same as borderScale but for the vertical extension
     * @return
     *  0 meaning [this] fits in the extraction
     *
     *  -1 meaning [this] doesn't fill out the extraction enough
     *
     *  1 meaning [this] is either outside the borders of the extraction or the extraction gets filled out too much
     *
     */
    fun compareWithExtraction(cornersNotVertical: Boolean, extractionRect: Rect, borderScale: Float, sidesStrictness: Float): Int {
        // The bounding box, widened on each side by half of borderScale times the top edge and
        // vertically by half of sidesStrictness times the left edge, must lie fully inside
        // extractionRect.
        val isInExtractionRect: Boolean = extractionRect.contains(getBoundingRect(
            (borderScale/2)*topEdge,
            (sidesStrictness/2)*leftEdge))

        if (!isInExtractionRect){
            return 1
        } else {
            // Top edge plus the borderScale share of it; e.g. top 500 with borderScale 0.2 gives
            // 600.
            val extractionSide = topEdge * (1+borderScale)
            val relevantSide = if (cornersNotVertical) extractionRect.width().toDouble() else extractionRect.height().toDouble()
            val upperBound = relevantSide
            // Accepted range is 65% to 100% of the relevant side; e.g. width 800 accepts 520 to
            // 800.
            val lowerBound = 0.65f * relevantSide

            val extractionSideInRange = extractionSide.toDouble() in lowerBound..upperBound
            return if (extractionSideInRange) 0 else (if (extractionSide < lowerBound) -1 else 1)
        }
    }

    /**
     * Calculates a bounding box around the points in [this] enlarged by [extensionX] and [extensionY]
     * @param extensionX amount in x direction to extend borders.
     * @param extensionY amount in y direction to extend borders.
     * @return bounding box around the points.
     */
    fun getBoundingRect(extensionX: Float, extensionY: Float): Rect {
        val xPoints: List<Float> = listOf(tL.x, bL.x , tR.x, bR.x)
        val yPoints: List<Float> = listOf(tL.y, tR.y, bR.y, bL.y )

        val rect = RectF(xPoints.min() - extensionX, yPoints.min() - extensionY, xPoints.max() + extensionX, yPoints.max() + extensionY)

        // roundOut floors left/top and ceils right/bottom, so the Rect never shrinks the float
        // box.
        return Rect().apply { rect.roundOut(this) }
    }

    /**
     * Computes the angle between two vectors, which share a common origin (triangle approach).
     * @param vectorA length of first vector.
     * @param vectorB length of second vector.
     * @param vectorC length of third vector.
     */
    private fun computeAngle(vectorA: Float, vectorB: Float, vectorC: Float): Double {
        // acos returns NaN when the ratio falls outside -1..1, which degenerate or nearly
        // collinear edges can produce.
        return Math.toDegrees(
            acos((vectorA.toDouble().pow(2.0) + vectorB.toDouble().pow(2.0) - vectorC.toDouble().pow(2.0)) / (2.0 * vectorA.toDouble() * vectorB.toDouble()))
        )
    }

    companion object
}

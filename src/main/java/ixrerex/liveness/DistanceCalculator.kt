/*
 * Decides whether a face ROI width counts as near, far or at an intermediate transition step,
 * using thresholds scaled from the preview width. determineFirstDistance must run first, because
 * every check branches on the chosen starting distance and returns false while it is unset.
 * setNearImages or setFarImages then measure the starting images and derive the near-to-far span,
 * the per-step transition width and the opposite boundary, which later checks read.
 * getCurrentDistance reports the opposite of the starting distance.
 */
package ixrerex.liveness

import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log
import ixrerex.liveness.LivenessDistance.Distance
import java.util.NoSuchElementException
import kotlin.math.abs

class DistanceCalculator(
    private val preview: Size,
    private val nearToFarRatio: Double,
    private val nearFactor: Double,
    private val farFactor: Double,
    private val stepCount: Int
) {
    /**
     * Truncated to Int; e.g. preview width 1000 with nearFactor 0.5 gives 500, and with farFactor
     * 0.2 gives 200.
     */
    private val nearWidth: Int = (nearFactor * preview.width).toInt()
    private val farWidth: Int = (farFactor * preview.width).toInt()

    /**
     * Filled by setNearImages or setFarImages; each setter measures one boundary and derives the
     * other from nearToFarWidth.
     */
    private var minNearWidth: Int? = null
    private var maxFarWidth: Int? = null
    private var nearToFarWidth: Int? = null
    private var transitionStep: Int? = null

    private var nearImages: List<LivenessImage>? = null
    private var farImages: List<LivenessImage>? = null
    private var firstDistance: LivenessDistance.Distance? = null

    fun isRoiNear(faceWidth: Int): Boolean {
        // With NEAR, the range runs from farWidth times the ratio up to nearWidth, e.g. 300..500
        // for ratio 1.5. With FAR, it starts from the widest far image, e.g. 250 gives 375..500.
        // If the lower end exceeds nearWidth, the range is empty and the result is false.
        val roiNearThreshold = when (firstDistance) {
            Distance.NEAR -> (
                (farWidth * nearToFarRatio).toInt()..
                nearWidth
            )
            Distance.FAR -> {
                val maxFarWidth = findMaxFarWidth() ?: return false
                (
                    (maxFarWidth * nearToFarRatio).toInt()..
                    nearWidth
                )
            }
            else -> {
                Log.d(
                    LOG_TAG,
                    "First distance is set to $firstDistance, should be set before checking is the given ROI near or not"
                )
                return false
            }
        }
        Log.d(LOG_TAG, "Checking if ROI $faceWidth is Near ($roiNearThreshold)")
        return faceWidth in roiNearThreshold
    }

    fun isRoiFar(faceWidth: Int): Boolean {
        when (firstDistance) {
            Distance.NEAR -> {
                val minNearWidth = findMinNearWidth() ?: return false
                // The upper bound is the narrowest near width shrunk by the ratio, e.g. 450 / 1.5
                // gives 200..300.
                val maxFarWidth =
                    farWidth..(minNearWidth / nearToFarRatio).toInt()
                Log.d(LOG_TAG, "Checking if ROI $faceWidth is far ($maxFarWidth)")
                return faceWidth in maxFarWidth
            }
            Distance.FAR -> {
                // For example, 500 / 1.5 gives 200..333.
                val maxFarWidth = farWidth..(nearWidth / nearToFarRatio).toInt()
                Log.d(LOG_TAG, "Checking if ROI $faceWidth is far ($maxFarWidth)")
                return faceWidth in maxFarWidth
            }
            else -> {
                Log.d(
                    LOG_TAG,
                    "First distance is set to $firstDistance, should be set before checking is the given ROI far or not"
                )
                return false
            }
        }
    }

    fun isSmallerThanFar(faceWidth: Int) = farWidth > faceWidth

    fun isLargerThanNear(faceWidth: Int) = nearWidth < faceWidth

    fun setNearImages(nearImages: List<LivenessImage>) {
        this.nearImages = nearImages

        val minNearRoiWidth = findMinNearWidth()
        this.minNearWidth = minNearRoiWidth
        minNearRoiWidth?.let { minWidth ->
            val nearToFarWidth = (minWidth - minWidth / nearToFarRatio).toInt()
            this.nearToFarWidth = nearToFarWidth
            this.transitionStep = nearToFarWidth / stepCount
        }

        val nearToFarWidth = this.nearToFarWidth
        // A span kept from an earlier call can pair with a null minimum here, which resets
        // maxFarWidth to null.
        if (nearToFarWidth != null) {
            this.maxFarWidth = minNearRoiWidth?.let { minNear ->
                minNear - nearToFarWidth
            }
        }

        Log.d(
            LOG_TAG,
            "Setting near images of ${nearImages.size}, minNearWidth=$minNearRoiWidth, nearToFarWidth=${this.nearToFarWidth}, transitionStep=${this.transitionStep}, maxFarWidth=${this.maxFarWidth}"
        )
    }

    fun setFarImages(farImages: List<LivenessImage>) {
        this.farImages = farImages

        val maxFarWidth = findMaxFarWidth()
        this.maxFarWidth = maxFarWidth
        maxFarWidth?.let { maxWidth ->
            val nearToFarWidth = (nearToFarRatio * maxWidth - maxWidth).toInt()
            this.nearToFarWidth = nearToFarWidth
            this.transitionStep = nearToFarWidth / stepCount
        }

        val nearToFarWidth = this.nearToFarWidth
        if (nearToFarWidth != null) {
            this.minNearWidth = maxFarWidth?.let { maxFar ->
                maxFar + nearToFarWidth
            }
        }

        Log.d(
            LOG_TAG,
            "Setting far images of ${farImages.size}, minNearWidth=${this.minNearWidth}, nearToFarWidth=${this.nearToFarWidth}, transitionStep=${this.transitionStep}, maxFarWidth=$maxFarWidth"
        )
    }

    fun isAtTransitionDistance(faceWidth: Int, step: Int): Boolean {
        val transitionWidth = transitionStep ?: return false

        // The threshold moves one transitionStep per step away from the measured boundary, e.g.
        // near 450 - 50 × 2 = 350. It is met only when the face has passed it without going past
        // the opposite base width.
        when (firstDistance) {
            Distance.NEAR -> {
                return minNearWidth?.let { minNear ->
                    val transitionNearWidth = minNear - transitionWidth * step
                    Log.d(
                        LOG_TAG,
                        "Transition width is $transitionNearWidth, current ROI width is $faceWidth"
                    )
                    transitionNearWidth > faceWidth && !isSmallerThanFar(faceWidth)
                } ?: false
            }
            Distance.FAR -> {
                return maxFarWidth?.let { maxFar ->
                    val transitionFarWidth = maxFar + transitionWidth * step
                    Log.d(
                        LOG_TAG,
                        "Transition width is $transitionFarWidth, current ROI width is $faceWidth"
                    )
                    transitionFarWidth < faceWidth && !isLargerThanNear(faceWidth)
                } ?: false
            }
            else -> {
                Log.d(
                    LOG_TAG,
                    "First distance is not set, cannot determine if is at transition distance"
                )
                return false
            }
        }
    }

    fun determineFirstDistance(averageFrameFaceWidth: Int) {
        // Picks whichever base width is closer; ties go to NEAR. For example, an average of 350
        // against 200 and 500 gives 150 each way, so the result is NEAR.
        firstDistance = if (abs(
                farWidth - averageFrameFaceWidth
            ) < abs(nearWidth - averageFrameFaceWidth)
        ) {
            Log.i(LOG_TAG, "First distance is set to FAR")
            Distance.FAR
        } else {
            Log.i(LOG_TAG, "First distance is set to NEAR")
            Distance.NEAR
        }
    }

    fun getFirstDistance() = firstDistance

    fun getCurrentDistance(): Distance? {
        when (firstDistance) {
            Distance.NEAR -> return Distance.FAR
            Distance.FAR -> return Distance.NEAR
            else -> return null
        }
    }

    private fun findMinNearWidth(): Int? {
        return try {
            // A missing ROI counts as Int.MAX_VALUE so it cannot lower the minimum. A null list
            // gives null, and an empty list makes minOf throw, which also becomes null.
            nearImages?.minOf { it.poseEvent.faceRoi?.width() ?: Int.MAX_VALUE }
        } catch (e: NoSuchElementException) {
            null
        }
    }

    private fun findMaxFarWidth(): Int? {
        return try {
            // A missing ROI counts as 0, so it cannot raise the maximum.
            farImages?.maxOf { it.poseEvent.faceRoi?.width() ?: 0 }
        } catch (e: NoSuchElementException) {
            null
        }
    }

    companion object {
        private const val LOG_TAG = "LivenessDistanceCalculator"
    }
}

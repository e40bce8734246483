/*
 * Wraps side confidences and recomputes the top side label on each access; a two-entry array is
 * required, so index 0 scores BACKSIDE and index 1 FRONTSIDE.
 */
package ixrerex.detection

class SideResult internal constructor(private var sideConfidences: FloatArray) {
    private var confidences: FloatArray

    val label: String
        get() = ConfidenceUtils.topLabel(confidences, SIDE_LABELS)

    val topResult: ScoredValue?
        get() = ConfidenceUtils.topResult(confidences, SIDE_LABELS)

    companion object {
        val SIDE_LABELS =
            arrayOf("BACKSIDE", "FRONTSIDE")
    }

    init {
        confidences = FloatArray(SIDE_LABELS.size) { 0f }
        confidences = sideConfidences
    }
}

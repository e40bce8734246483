/*
 * Wraps ID-type confidences and recomputes the top label on each access; it resolves only when
 * exactly four confidences are given, otherwise label is empty and topResult null.
 */
package ixrerex.detection

@Suppress("SpellCheckingInspection")
class IdTypeResult2 internal constructor(idTypeConfidences: FloatArray) {
    private var confidences: FloatArray
    val label: String
        get() = ConfidenceUtils.topLabel(confidences, ID_TYPE_LABELS)

    val topResult: ScoredValue?
        get() = ConfidenceUtils.topResult(confidences, ID_TYPE_LABELS)

    companion object {
        val ID_TYPE_LABELS = arrayOf("", "DL", "ID", "P")
    }

    init {
        confidences = FloatArray(ID_TYPE_LABELS.size) { 0f }
        confidences = idTypeConfidences
    }
}

package ixrerex.detection

/** The classifier's country head: whether the document is from the supported region. */
class CountryResult internal constructor(countryConfidences: FloatArray) {
    private val confidences: FloatArray = countryConfidences

    val label: String
        get() = ConfidenceUtils.topLabel(confidences, COUNTRY_LABELS)

    val topResult: ScoredValue?
        get() = ConfidenceUtils.topResult(confidences, COUNTRY_LABELS)

    /** The label, or null when the classifier gave no confidences. */
    val country: String?
        get() = label.takeIf { it.isNotEmpty() }

    companion object {
        val COUNTRY_LABELS = arrayOf("OTHER", "SUPPORTED")
    }
}

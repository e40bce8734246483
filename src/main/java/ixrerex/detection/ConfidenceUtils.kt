/*
 * Maps parallel confidence and label arrays to the best-scoring label, giving null or an empty
 * label when they are empty or unequal in length.
 */
package ixrerex.detection

object ConfidenceUtils {

    fun topResult(confidenceArray: FloatArray, stringArray: Array<String>): ScoredValue? {
        // Ties resolve to the lowest index.
        val maxIndex = confidenceArray.indices.firstOrNull {
            confidenceArray[it] == confidenceArray.maxOrNull()
        } ?: -1

        return if (maxIndex >= 0 && confidenceArray.size == stringArray.size) {
            ScoredValue(stringArray[maxIndex], confidenceArray[maxIndex])
        } else {
            null
        }
    }

    fun topLabel(confidenceArray: FloatArray, stringArray: Array<String>): String {
        return topResult(confidenceArray, stringArray)?.value ?: ""
    }
}

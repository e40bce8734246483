/*
 * Face capture states, each tied to the string the extraction updates use, so an update state maps
 * back to an entry.
 */
package ixrerex.liveness

import com.ixrerex.core.extraction.ExtractionUpdateState
import java.util.Locale

/** The states face capture time is measured in. */
enum class ExtractionState(val value: String) {
    NO_FACE("noFace"),
    CENTER(ExtractionUpdateState.centerId),
    HOLD_STILL(ExtractionUpdateState.holdStill),
    MOVE_CLOSER(ExtractionUpdateState.moveCloser),
    TOO_CLOSE(ExtractionUpdateState.tooClose),
    CAPTURED(ExtractionUpdateState.shotTaken);

    /**
     * Gives the lowercase name, not value: HOLD_STILL prints hold_still.
     */
    override fun toString(): String = name.lowercase(Locale.ROOT)

    companion object {
        // Unknown strings give null.
        fun fromValue(value: String): ExtractionState? = values().firstOrNull { it.value == value }
    }
}

package com.ixrerex.core.extraction

/** The update states every extraction client may publish, with what the scan screen tells the user. */
object ExtractionUpdateState {
    const val centerId = "centerId"
    const val holdStill = "holdStill"
    const val holdStraight = "holdStraight"
    const val moveCloser = "moveCloser"
    const val tooClose = "tooClose"
    const val shotTaken = "shotTaken"
    const val saveImage = "saveImage"
    const val resetOverlay = "resetOverlay"

    /** The hint for a state, or null for states the user is not told about. */
    fun hintFor(state: String?): String? = when (state) {
        centerId -> "Place the document inside the frame"
        holdStill -> "Hold still"
        holdStraight -> "Hold the document straight"
        moveCloser -> "Move closer"
        tooClose -> "Move farther away"
        shotTaken -> "Captured"
        else -> null
    }
}

package ixrerex.mrz

/** Update states of the machine-readable zone reader, besides the common ones. */
object MrzUpdateStates {
    const val debugRects = "mrzDebugRects"
    const val debugRoi = "mrzDebugRoi"
    const val largeBorderVisible = "mrzLargeBorderVisible"
}

package ixrerex.ui

/** Events that the document scan screen observes besides its result and its error. */
class ScanScreenEvents {
    /** A new state of the scan for the screen to show. */
    class StateChanged(@JvmField val state: Any?)
}

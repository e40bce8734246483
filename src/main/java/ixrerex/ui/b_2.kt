package ixrerex.ui

/** Events that the document scan screen observes besides its result and its error. */
class b_2 {
    /** A new state of the scan for the screen to show. */
    class b_3(@JvmField val state: Any?)
}

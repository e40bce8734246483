package io.flutter.view

/**
 * One node of the semantics tree that a Flutter screen reports for accessibility: its id and
 * the flags describing it.
 */
class SemanticsNode(
    @JvmField val id: Int,
    @JvmField val flags: Int
) {
    fun hasFlag(flag: Int): Boolean = flags and flag != 0

    companion object {
        /** The node scrolls its children without being a scroll view itself, e.g. a page view. */
        const val HAS_IMPLICIT_SCROLLING = 1 shl 18
    }
}

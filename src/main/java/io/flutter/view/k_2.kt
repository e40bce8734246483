package io.flutter.view

/** Tests on semantics nodes. */
object k_2 {

    /** True when the node scrolls its children implicitly, so it counts as a scroll container. */
    @JvmStatic
    fun a(node: h): Boolean = node.hasFlag(h.HAS_IMPLICIT_SCROLLING)
}

package io.flutter.view

/** Tests on semantics nodes. */
object k_2 {

    /** True when the node scrolls its children implicitly, so it counts as a scroll container. */
    @JvmStatic
    fun a(node: SemanticsNode): Boolean = node.hasFlag(SemanticsNode.HAS_IMPLICIT_SCROLLING)
}

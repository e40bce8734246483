package io.flutter.view

/** Tests on semantics nodes. */
object SemanticsNodes {

    /** True when the node scrolls its children implicitly, so it counts as a scroll container. */
    @JvmStatic
    fun isImplicitScrollContainer(node: SemanticsNode): Boolean = node.hasFlag(SemanticsNode.HAS_IMPLICIT_SCROLLING)
}

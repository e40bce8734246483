/*
 * Builds a BaseDraggableModule bound to the given adapter. The DraggableModule argument is
 * accepted but not read, so each call constructs a fresh module for that adapter.
 */
package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule

/**
 * Default factory for creating [BaseDraggableModule] instances.
 */
object DraggableModuleFactory {
    @JvmStatic
    fun create(
        @Suppress("UNUSED_PARAMETER")
        draggableModule: DraggableModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseDraggableModule {
        return BaseDraggableModule(baseQuickAdapter)
    }
}

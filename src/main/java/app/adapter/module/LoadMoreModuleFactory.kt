/*
 * Builds a BaseLoadMoreModule bound to the given adapter. The LoadMoreModule argument is accepted
 * but not read, so each call constructs a fresh module for that adapter.
 */
package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Default factory for creating [BaseLoadMoreModule] instances.
 */
object LoadMoreModuleFactory {
    @JvmStatic
    fun create(
        @Suppress("UNUSED_PARAMETER")
        loadMoreModule: LoadMoreModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}

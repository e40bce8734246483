/*
 * Builds a BaseUpFetchModule bound to the given adapter. The UpFetchModule argument is accepted
 * but not read, so each call constructs a fresh module for that adapter.
 */
package app.adapter.module

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

/**
 * Default factory for creating [BaseUpFetchModule] instances.
 */
object UpFetchModuleFactory {
    @JvmStatic
    fun create(
        @Suppress("UNUSED_PARAMETER")
        upFetchModule: UpFetchModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseUpFetchModule {
        return BaseUpFetchModule(baseQuickAdapter)
    }
}

/*
 * Maps an upload response to a flag. A non-null successful result removes the "testReportInfo"
 * entry from the default MMKV and yields true; anything else yields false.
 */
package io.garvotix.exchange.core.logcatch

import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.entity.BaseHttpResult

internal object ClearTestReportOnSuccess : (BaseHttpResult<*>?) -> Boolean? {
    override fun invoke(result: BaseHttpResult<*>?) = result.let {
        if (it != null && it.isSuccess) {
            MMKV.defaultMMKV()!!.remove("testReportInfo").commit()
            return@let true
        }
        return@let false
    }
}

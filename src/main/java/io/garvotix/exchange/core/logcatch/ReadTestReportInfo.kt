/*
 * Loads the TestReportInfo Parcelable stored under "testReportInfo" in the default MMKV instance,
 * ignoring its Int argument.
 */
package io.garvotix.exchange.core.logcatch

import com.tencent.mmkv.MMKV
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.TestReportInfo

internal object ReadTestReportInfo : (Int) -> TestReportInfo? {
    override fun invoke(ignored: Int): TestReportInfo? = MMKV.defaultMMKV()!!
        .decodeParcelable("testReportInfo", TestReportInfo::class.java)
}

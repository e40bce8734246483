package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The result of a network test as it is uploaded: the device, the host measured and the timings
 * found. It is kept in the default store under "testReportInfo" until the upload has gone out.
 */
@Parcelize
data class TestReportInfo(
    var deviceInfo: String = "",
    var domain: String = "",
    var ip: String = "",
    var httpResult: String = "",
    var socketConnectime: String = "",
    var socketDepthInitTime: String = "",
    var time: Long = 0L,
) : Parcelable

/*
 * Uploads a stored network test report through the API's logClientException call, blocking on
 * execute() and returning the response body. Reports that are null or lack deviceInfo or domain
 * are not sent and yield null.
 */
package io.garvotix.exchange.core.logcatch

import android.text.TextUtils
import app.network.RetrofitProvider
import io.garvotix.exchange.account.ui.mine.choosehost.nettesting.TestReportInfo
import io.garvotix.exchange.base.entity.BaseHttpResult

internal object SubmitTestReportInfo : (TestReportInfo?) -> BaseHttpResult<*>? {
    override fun invoke(report: TestReportInfo?) = report.let { info ->
        if (info != null
            && !TextUtils.isEmpty(info.deviceInfo)
            && !TextUtils.isEmpty(info.domain)
        ) {
            // Creates the shared RetrofitProvider lazily if none exists yet.
            if (RetrofitProvider.instance == null) {
                RetrofitProvider.instance = RetrofitProvider()
            }
            RetrofitProvider.instance!!.getApi().logClientException(info)
                .execute().body()
        } else {
            null
        }
    }
}

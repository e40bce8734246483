package com.jallelor.sdk.core

import android.content.Context
import com.jallelor.sdk.FailureReason
import com.jallelor.sdk.result.StreamResult

/**
 * Turns a scan verdict into the sentence shown to the user.
 */
class SessionResult(context: Context) {
    private val appName: String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun describe(result: StreamResult): String =
        if (result.isSuccess) "$appName: face verified"
        else "$appName: " + FailureReason.fromFeedbackCode(result.feedbackCode).description
}

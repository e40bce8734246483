package com.ixrerex.core.api.calls

import com.ixrerex.core.models.ApiCallDataModel
import ixrerex.core.BackhandDialogCompanion
import ixrerex.core.BaseApiCall
import ixrerex.core.GuideHolder
import org.json.JSONObject

/**
 * Opens the scan session: POST session with the data centre; the answer carries the session id,
 * settings, countries and their documents, model files, consents and encryption keys.
 */
class SessionCall(
    apiCallSettings: GuideHolder,
    apiCallDataModel: ApiCallDataModel<*>
) : BaseApiCall<JSONObject>(apiCallSettings, apiCallDataModel) {

    override fun getUri(): String = BackhandDialogCompanion.baseUrl() + "session"

    override fun getRequest(): String = JSONObject()
        .put("dataCenter", apiCallSettings.dataCenter.name)
        .put("platform", "android")
        .toString()

    override fun parseResponse(plainTextAnswer: String): JSONObject? =
        if (plainTextAnswer.isEmpty()) null else JSONObject(plainTextAnswer)
}

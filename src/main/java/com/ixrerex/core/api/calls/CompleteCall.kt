/*
 * Builds the completion request from the session id and the names of the sent parts, and parses
 * the server's JSON answer.
 */
package com.ixrerex.core.api.calls

import com.ixrerex.core.models.ApiCallDataModel
import ixrerex.core.BackhandDialogCompanion
import ixrerex.core.BaseApiCall
import ixrerex.core.GuideHolder
import org.json.JSONArray
import org.json.JSONObject

/** Ends the scan: POST complete with the parts sent; the answer confirms the session. */
class CompleteCall(
    apiCallSettings: GuideHolder,
    apiCallDataModel: ApiCallDataModel<List<String>>
) : BaseApiCall<JSONObject>(apiCallSettings, apiCallDataModel) {

    /**
     * A null body sends an empty parts array.
     */
    private val parts = apiCallDataModel.body.orEmpty()

    override fun getUri(): String = BackhandDialogCompanion.baseUrl() + "complete"

    /**
     * The session id is read from the settings stored when the session opened.
     */
    override fun getRequest(): String = JSONObject()
        .put("sessionId", apiCallSettings.dataManager.get(com.ixrerex.core.models.SettingsModel::class.java).sessionId)
        .put("parts", JSONArray(parts))
        .toString()

    /**
     * An empty answer gives null, which the caller takes as refused.
     */
    override fun parseResponse(plainTextAnswer: String): JSONObject? =
        if (plainTextAnswer.isEmpty()) null else JSONObject(plainTextAnswer)
}

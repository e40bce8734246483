package com.ixrerex.core.api.calls

import android.util.Base64
import com.ixrerex.core.models.ApiCallDataModel
import ixrerex.core.BackhandDialogCompanion
import ixrerex.core.BaseApiCall
import ixrerex.core.GuideHolder
import org.json.JSONObject

/**
 * Sends one captured part: POST part with the part name, its mime type and its bytes in Base64.
 * The answer says whether the server accepted it and, if not, why.
 */
class PartUploadCall(
    apiCallSettings: GuideHolder,
    apiCallDataModel: ApiCallDataModel<Upload>
) : BaseApiCall<JSONObject>(apiCallSettings, apiCallDataModel) {

    class Upload(val part: String, val mimeType: String, val data: ByteArray)

    private val upload = apiCallDataModel.body

    override fun getUri(): String = BackhandDialogCompanion.baseUrl() + "part"

    override fun getRequest(): String = JSONObject()
        .put("sessionId", apiCallSettings.dataManager.get(com.ixrerex.core.models.SettingsModel::class.java).sessionId)
        .put("part", upload?.part)
        .put("mimeType", upload?.mimeType)
        .put("data", upload?.data?.let { Base64.encodeToString(it, Base64.NO_WRAP) })
        .toString()

    override fun parseResponse(plainTextAnswer: String): JSONObject? =
        if (plainTextAnswer.isEmpty()) null else JSONObject(plainTextAnswer)
}

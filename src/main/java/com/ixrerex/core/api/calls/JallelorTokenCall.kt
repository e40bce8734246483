/*
 * Requests a token and turns the plain-text reply into a JallelorTokenModel. The three overrides
 * supply the BaseApiCall hooks: the target URI, an empty request body, and the response parser.
 */
package com.ixrerex.core.api.calls

import com.ixrerex.commons.log.Log
import com.ixrerex.commons.obfuscate.StringDeobfuscator
import com.ixrerex.core.models.ApiCallDataModel
import com.ixrerex.core.models.JallelorTokenModel
import ixrerex.core.BackhandDialogCompanion
import ixrerex.core.BaseApiCall
import ixrerex.core.GuideHolder

class JallelorTokenCall(
    apiCallSettings: GuideHolder,
    apiCallDataModel: ApiCallDataModel<*>
) : BaseApiCall<JallelorTokenModel>(apiCallSettings, apiCallDataModel) {

    /**
     * The target is the shared base URL followed by a path computed from a constant.
     */
    override fun getUri(): String = BackhandDialogCompanion.baseUrl() + StringDeobfuscator.deobfuscate(byteArrayOf(), -2944676074839603816L)

    @Throws(Exception::class)
    override fun getRequest(): String? = ""

    override fun parseResponse(plainTextAnswer: String): JallelorTokenModel? {
        // An empty reply returns null and leaves the data manager untouched, so any previously
        // stored model remains.
        if (plainTextAnswer.isEmpty()) return null
        return try {
            val model = JallelorTokenModel.fromString(plainTextAnswer)
            // The model is stored under its class key, so each successful parse replaces the
            // earlier one; a parse exception is logged and yields null.
            apiCallSettings.dataManager.put(JallelorTokenModel::class.java, model)
            model
        } catch (e: Exception) {
            Log.w(tag, "Exception", e)
            null
        }
    }
}

package ixrerex.core

import app.websocket.ApiHostProvider

/** Where the document scan's API lives: under the app's own API host, as the app's network setting gives it. */
object BackhandDialogCompanion {
    private const val API_PATH = "api/kyc/v1/"

    /** The API base URL, ending in "/". */
    @JvmStatic
    fun baseUrl(): String {
        val host = ApiHostProvider.getInstance().getApiHost()
        return (if (host.endsWith("/")) host else "$host/") + API_PATH
    }
}

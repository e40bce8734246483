/*
 * Acts only on response code 0: it disconnects the shared referrer client and records the
 * has_installReferrer flag; every other code is ignored.
 */
package app.analytics

import com.tencent.mmkv.MMKV

object InstallReferrerHandler {
    @JvmStatic
    fun onInstallReferrerResult(responseCode: Int) {
        when (responseCode) {
            0 -> {
                InstallReferrerManager.referrerClient.disconnect()
                // defaultMMKV() is nullable; if it returns null the flag is not written, although
                // the client has already been disconnected.
                MMKV.defaultMMKV()?.encode("has_installReferrer", true)
            }

        }
    }
}

/*
 * Wraps one legacy key store manager as both KeyStore and KeySigner, so key type, public key and
 * signing all go through the same manager obtained at construction. If the manager cannot be
 * obtained, a warning is logged and DeviceAssuranceException is rethrown, so construction fails.
 */
package com.jallelor.sdk.camera

import android.content.Context
import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.crypto.LegacyKeyStoreManager
import com.jallelor.sdk.crypto.PublicKey
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.contract.KeySigner
import com.jallelor.sdk.contract.KeyStore
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.assurance.DeviceAssuranceException
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class LegacyKeySigner(
    val context: Context,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher),
    KeyStore,
    KeySigner {

    /**
     * Rethrowing means no instance ever exists without a manager.
     */
    private val legacyKeyStoreManager: LegacyKeyStoreManager = try {
        LegacyKeyStoreManager.getInstance(context)
    } catch (e: DeviceAssuranceException) {
        e.printStackTrace()
        IPLog.w(CameraSessionHelper.tagFor(this), "Key Store Manager unavailable: " + e.localizedMessage)
        throw e
    }

    /**
     * A manager whose type cannot be determined is reported as UNSUPPORTED rather than null.
     */
    private val keyStoreType =
        LegacyKeyStoreManager.keyTypeOf(legacyKeyStoreManager) ?: KeyType.UNSUPPORTED

    override val keyType: KeyType
        get() = keyStoreType

    /**
     * Read once at construction, not on each access.
     */
    override val publicKey: PublicKey = legacyKeyStoreManager.publicKey

    override fun sign(data: ByteArray): ByteArray =
        legacyKeyStoreManager.signData(data)
}

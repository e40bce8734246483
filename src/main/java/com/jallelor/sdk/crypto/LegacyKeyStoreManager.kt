/*
 * Provides one process-wide EC signing key through getInstance, which creates the manager lazily
 * with double-checked locking. create first tries the Android key store, reusing or generating the
 * aliased key pair and reading its KeyInfo to classify where it lives. On any exception it falls
 * back to a freshly generated in-memory pair. signData then signs with whichever private key was
 * chosen, and keyTypeOf reports the classification to callers.
 */
package com.jallelor.sdk.crypto

import android.content.Context
import android.os.Build
import android.security.keystore.KeyInfo
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.jallelor.sdk.assurance.DeviceAssuranceException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.ECGenParameterSpec

/**
 * The device's EC signing key (P-256, SHA256withECDSA). It lives in the Android key store, where
 * the private key never leaves secure hardware on devices that have it. Where the Android key store
 * cannot be used, the key is generated in memory for the life of the process and reported as a
 * SOFTWARE key.
 */
class LegacyKeyStoreManager private constructor(
    private val privateKey: PrivateKey,
    val publicKey: PublicKey,
    private val keyType: KeyType
) {

    /**
     * Each call gets its own Signature object, so concurrent calls share no signer state. The JCA
     * ECDSA output is a DER-encoded signature. Any failure, including the key store refusing the
     * key, surfaces as DeviceAssuranceException.
     */
    @Throws(DeviceAssuranceException::class)
    fun signData(data: ByteArray): ByteArray = try {
        Signature.getInstance("SHA256withECDSA").run {
            initSign(privateKey)
            update(data)
            sign()
        }
    } catch (e: Exception) {
        throw DeviceAssuranceException("Signing failed", e)
    }

    companion object {
        /**
         * A fixed alias means one stored key per app: once generated, later processes reuse the
         * same pair.
         */
        private const val ALIAS = "jallelor_device_key"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"

        /**
         * Volatile lets the unlocked first read in getInstance see a fully built instance. The
         * second check inside synchronized stops two threads from both calling create.
         */
        @Volatile
        private var instance: LegacyKeyStoreManager? = null

        @Throws(DeviceAssuranceException::class)
        fun getInstance(context: Context): LegacyKeyStoreManager =
            instance ?: synchronized(this) {
                instance ?: create().also { instance = it }
            }

        /**
         * Returns null when no manager is passed.
         */
        fun keyTypeOf(manager: LegacyKeyStoreManager?): KeyType? = manager?.keyType

        /**
         * Every exception from the key store path leads to the in-memory fallback. This includes a
         * missing certificate and a key that is not a PrivateKey.
         */
        private fun create(): LegacyKeyStoreManager = try {
            fromAndroidKeyStore()
        } catch (e: Exception) {
            inMemory()
        }

        private fun fromAndroidKeyStore(): LegacyKeyStoreManager {
            // The Android key store must be loaded, with a null parameter, before any alias
            // lookup.
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
            // A key is generated only when the alias is absent. Otherwise the stored key is reused
            // with the parameters it was first created with.
            if (!keyStore.containsAlias(ALIAS)) {
                val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEY_STORE)
                generator.initialize(
                    KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN)
                        .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                        .setDigests(KeyProperties.DIGEST_SHA256)
                        .build()
                )
                generator.generateKeyPair()
            }
            // The Android key store does not use key passwords, hence the null.
            val privateKey = keyStore.getKey(ALIAS, null) as PrivateKey
            val certificate = keyStore.getCertificate(ALIAS)
                ?: throw DeviceAssuranceException("No certificate for the device key")
            // KeyInfo must be fetched through a KeyFactory from the Android key store provider;
            // other providers cannot describe these keys.
            val keyInfo = KeyFactory.getInstance(privateKey.algorithm, ANDROID_KEY_STORE)
                .getKeySpec(privateKey, KeyInfo::class.java)
            @Suppress("DEPRECATION")
            val type = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    keyInfo.securityLevel == KeyProperties.SECURITY_LEVEL_STRONGBOX -> KeyType.STRONGBOX
                keyInfo.isInsideSecureHardware -> KeyType.HARDWARE
                else -> KeyType.SOFTWARE
            }
            // The public key is taken from the certificate the key store keeps for the pair, as
            // X.509 DER bytes.
            return LegacyKeyStoreManager(privateKey, PublicKey(certificate.publicKey.encoded), type)
        }

        private fun inMemory(): LegacyKeyStoreManager {
            try {
                // Uses the default provider's EC implementation on the same P-256 curve, so
                // signatures keep the same format.
                val generator = KeyPairGenerator.getInstance("EC")
                generator.initialize(ECGenParameterSpec("secp256r1"))
                val pair: KeyPair = generator.generateKeyPair()
                return LegacyKeyStoreManager(pair.private, PublicKey(pair.public.encoded), KeyType.SOFTWARE)
            } catch (e: Exception) {
                // Reached only when both the key store path and this path fail.
                throw DeviceAssuranceException("No key store available", e)
            }
        }
    }
}

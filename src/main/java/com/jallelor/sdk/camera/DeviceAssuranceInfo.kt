/*
 * Reports this device's assurance data for a camera session: the assurance types and sensors
 * present, the encoders the device profile supports, and the key store's public key plus a
 * signature over the session token. Sensor answers read the sensor flow's current value on each
 * call. The key and signature are computed once at construction. Both key outputs are Base64 text,
 * or null when the key type is UNSUPPORTED, no public key exists, or encoding throws.
 */
package com.jallelor.sdk.camera

import android.hardware.Sensor
import com.jallelor.sdk.claim.AssuranceType
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.crypto.KeyType
import com.jallelor.sdk.contract.KeyStore
import com.jallelor.sdk.encoding.EncoderSupport
import com.jallelor.sdk.assurance.DeviceAssuranceException
import com.jallelor.sdk.animation.Base64Utils
import com.jallelor.sdk.helpers.logTag
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.session.AssuranceInfo
import kotlinx.coroutines.flow.StateFlow

class DeviceAssuranceInfo(
    private val _token: String,
    override val sessionOptions: CameraOptions,

    private val deviceProfile: DeviceProfile,
    private val sensorsAvailable: StateFlow<SensorTypes>,
    private val keyStore: KeyStore,
    private val _internalOptions: InternalOptions
) : AssuranceInfo {

    val token: String
        get() = _token

    override val internalOptions: InternalOptions
        get() = _internalOptions

    private val publicKeyDer = keyStore.publicKey.der
    /**
     * Signed once at construction over the UTF-8 bytes of the token, so every later call to
     * getSignedAssuranceInfo encodes this same value.
     */
    private val signature = keyStore.sign(token.toByteArray())

    override fun getSupportedEncoders(): Array<String> =
        EncoderSupport.getSupportedEncodersList(deviceProfile)

    override val assuranceTypes: Array<AssuranceType>
        get() {
            // Liveness is offered only when an accelerometer or a linear acceleration sensor is
            // present; for example, a set holding just the gyroscope yields genuine presence
            // alone.
            return if (sensorsAvailable.value.run { types.contains(Sensor.TYPE_ACCELEROMETER) || types.contains(Sensor.TYPE_LINEAR_ACCELERATION) })
                arrayOf(AssuranceType.GENUINE_PRESENCE_ASSURANCE, AssuranceType.LIVENESS)
            else arrayOf(AssuranceType.GENUINE_PRESENCE_ASSURANCE)
        }

    // One flag per sensor type, 1 when the sensor is available
    override val sensorFlags: IntArray
        get() {
            // Flags come in a fixed order: accelerometer, linear acceleration, gyroscope, gravity,
            // rotation vector, so a device with only an accelerometer and a gyroscope gives [1, 0,
            // 1, 0, 0].
            return intArrayOf(
                if (sensorsAvailable.value.run {
                        types.contains(Sensor.TYPE_ACCELEROMETER)
                    }) 1 else 0,
                if (sensorsAvailable.value.run {
                        types.contains(Sensor.TYPE_LINEAR_ACCELERATION)
                    }) 1 else 0,
                if (sensorsAvailable.value.run {
                        types.contains(Sensor.TYPE_GYROSCOPE)
                    }) 1 else 0,
                if (sensorsAvailable.value.run { types.contains(Sensor.TYPE_GRAVITY) }) 1 else 0,
                if (sensorsAvailable.value.run {
                        types.contains(Sensor.TYPE_ROTATION_VECTOR)
                    }) 1 else 0,
            )
        }

    override fun getKeyStoreType() = keyStore.keyType.value
    override fun getPublicKey(): String? =
        if (keyStore.keyType == KeyType.UNSUPPORTED || publicKeyDer == null)
            null
        else try {
            Base64Utils.encode(publicKeyDer)
        } catch (e: DeviceAssuranceException) {
            e.printStackTrace()
            IPLog.w(logTag(),"Failed to add device assurance info:${e.message}")
            null
        }

    override fun getSignedAssuranceInfo(): String? =
        if (keyStore.keyType == KeyType.UNSUPPORTED || publicKeyDer == null)
            null
        else try {
            Base64Utils.encode(signature)
        } catch (e: DeviceAssuranceException) {
            e.printStackTrace()
            IPLog.w(logTag(), "Failed to add device assurance info:${e.message}")
            null
        }

}

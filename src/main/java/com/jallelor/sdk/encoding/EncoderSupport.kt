package com.jallelor.sdk.encoding

import android.media.MediaCodecList
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.encoder.EncoderType

internal object EncoderSupport {
    /**
     * The server names of the codecs this device can encode with, leaving out any the device
     * profile excludes.
     */
    fun getSupportedEncodersList(deviceProfile: DeviceProfile): Array<String> {
        val available = try {
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
                .filter { it.isEncoder }
                .flatMap { it.supportedTypes.toList() }
                .toSet()
        } catch (e: Exception) {
            emptySet()
        }
        return EncoderType.values()
            .filter { it.mimeType in available && it.value !in deviceProfile.unsupportedEncoders }
            .map { it.value }
            .toTypedArray()
    }
}

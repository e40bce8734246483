package io.garvotix.exchange.dashboard.earn.choose

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes InputData as a structure with a single element, def_check_asset, at index 0.
 */
object InputDataSerializer : KSerializer<SelectEarnContracts.InputData> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("io.garvotix.exchange.dashboard.earn.choose.SelectEarnContracts.InputData") {
            // The name given here is the serialized key. Renaming it stops existing data from
            // matching element 0. Element 0 is a nullable String, so a null def_check_asset is
            // accepted.
            element("def_check_asset", String.serializer().nullable.descriptor)
        }

    override fun deserialize(decoder: Decoder): SelectEarnContracts.InputData {
        val descriptor2 = descriptor
        val compositeInput = decoder.beginStructure(descriptor2)
        // The result is not used; elements are always read by index.
        compositeInput.decodeSequentially()
        var def_check_asset: String? = null
        var local = true
        while (local) {
            // -1 ends the loop. Any index other than 0 raises a SerializationException.
            val index = compositeInput.decodeElementIndex(descriptor2)
            when (index) {
                -1 -> local = false
                0 -> {
                    def_check_asset = compositeInput.decodeNullableSerializableElement(descriptor2, 0, String.serializer(), def_check_asset)
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        compositeInput.endStructure(descriptor2)
        // A missing key leaves def_check_asset null.
        return SelectEarnContracts.InputData(def_check_asset)
    }

    override fun serialize(encoder: Encoder, value: SelectEarnContracts.InputData) {
        val descriptor2 = descriptor
        val compositeOutput = encoder.beginStructure(descriptor2)
        compositeOutput.encodeNullableSerializableElement(descriptor2, 0, String.serializer(), value.def_check_asset)
        compositeOutput.endStructure(descriptor2)
    }
}

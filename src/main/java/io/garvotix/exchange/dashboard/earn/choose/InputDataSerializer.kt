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
        val compositeInput = decoder.beginStructure(descriptor)
        // The result is not used; elements are always read by index.
        compositeInput.decodeSequentially()
        var def_check_asset: String? = null
        var reading = true
        while (reading) {
            // -1 ends the loop. Any index other than 0 raises a SerializationException.
            val index = compositeInput.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    def_check_asset = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), def_check_asset)
                }
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        compositeInput.endStructure(descriptor)
        // A missing key leaves def_check_asset null.
        return SelectEarnContracts.InputData(def_check_asset)
    }

    override fun serialize(encoder: Encoder, value: SelectEarnContracts.InputData) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.def_check_asset)
        compositeOutput.endStructure(descriptor)
    }
}

package io.garvotix.exchange.dashboard.earn.choose

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Reads and writes InputData as a structure with a single element, def_check_asset, at index 0.
 */
@OptIn(InternalSerializationApi::class)
object InputDataSerializer : GeneratedSerializer<SelectEarnContracts.InputData> {
    override val descriptor: SerialDescriptor = run {
        val pluginClassName = "io.garvotix.exchange.dashboard.earn.choose.SelectEarnContracts.InputData"
        val generatedSerializer = InputDataSerializer
        val serialFieldsCount = 1
        val PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(pluginClassName, generatedSerializer, serialFieldsCount)
        // The name given here is the serialized key. Renaming it stops existing data from matching
        // element 0.
        PluginGeneratedSerialDescriptor.addElement("def_check_asset", false)
        PluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Array positions must match element indices. Index 0 is a nullable String, so a null
        // def_check_asset is accepted.
        return arrayOf(stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): SelectEarnContracts.InputData {
        val descriptor2 = descriptor
        val compositeInput = decoder.beginStructure(descriptor2)
        // The result is not used; elements are always read by index.
        compositeInput.decodeSequentially()
        var def_check_asset: String? = null
        var local = true
        var i = 0
        while (local) {
            // -1 ends the loop. Any index other than 0 raises UnknownFieldException.
            val index = compositeInput.decodeElementIndex(descriptor2)
            when (index) {
                -1 -> local = false
                0 -> {
                    def_check_asset = compositeInput.decodeNullableSerializableElement(descriptor2, 0, String.serializer(), def_check_asset)
                    // Bit 0 records that element 0 was read. The mask is 1 when the key is present
                    // and 0 when it is absent.
                    i = i or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor2)
        // The seen-mask goes to the constructor together with the decoded value.
        return SelectEarnContracts.InputData(i, def_check_asset, null)
    }

    override fun serialize(encoder: Encoder, value: SelectEarnContracts.InputData) {
        val descriptor2 = descriptor
        val compositeOutput = encoder.beginStructure(descriptor2)
        // The fields are written by InputData's write$Self between beginStructure and
        // endStructure.
        SelectEarnContracts.InputData.`write$Self`(value, compositeOutput, descriptor2)
        compositeOutput.endStructure(descriptor2)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}

/*
 * Converts MarketsSortItem to and from a two-element structure, tag at index 0 and name at index
 * 1, through kotlinx.serialization's Encoder and Decoder. The descriptor, childSerializers,
 * serialize and deserialize all use this same layout. Deserialize accepts the elements in any
 * order the decoder reports them and records which ones it has seen. It builds the item only when
 * both were read.
 */
package app.dashboard

import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
object MarketsSortItemSerializer : GeneratedSerializer<MarketsSortItem> {
    /**
     * The element names and their order set the indices that serialize and deserialize use.
     * Formats that write field names, such as JSON, take "tag" and "name" from here.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem") {
            element("tag", serializer<MARKETS_SORT_TAG>().descriptor)
            element("name", String.serializer().descriptor)
        }

    /**
     * The position in this array matches the descriptor index, so deserialize takes
     * childSerializers[0] for the tag.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(serializer<MARKETS_SORT_TAG>(), String.serializer())
    }

    /**
     * MarketsSortItem has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: MarketsSortItem) {
        run {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            output.encodeSerializableElement(desc, 0, serializer<MARKETS_SORT_TAG>(), value.tag)
            output.encodeStringElement(desc, 1, value.name)
            output.endStructure(desc)
        }
    }

    override fun deserialize(decoder: Decoder): MarketsSortItem {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val childSerializers = childSerializers()
        input.decodeSequentially()
        // Bit 0 marks tag and bit 1 marks name. Reading both gives 3. The mask is checked after
        // the loop to see which fields were present.
        var bitMask0 = 0
        var local0 = null as MARKETS_SORT_TAG?
        var local1 = null as String?
        run stop@{
            var done = true
            while (done) {
                // Each call returns the index of the next element the decoder found, or -1 when
                // none are left, which leaves the loop.
                val index = input.decodeElementIndex(desc)
                if (index == -1) {
                    return@stop
                } else if (index == 0) {
                    bitMask0 = bitMask0 or 1
                    // If the tag arrives twice, local0 keeps the value from the later read.
                    local0 = input.decodeSerializableElement(desc, 0, childSerializers[0] as KSerializer<MARKETS_SORT_TAG?>, local0)
                } else if (index == 1) {
                    local1 = input.decodeStringElement(desc, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                } else {
                    throw SerializationException("Unknown field for index $index")
                }
            }
        }

        input.endStructure(desc)
        // Both fields are required: a missing one fails with the names of the absent fields.
        if ((bitMask0 and 3) != 3) {
            // Example: if only the tag was read, the mask is 1 and bit 1 is clear, so the message
            // lists [name].
            val missing = listOf("tag", "name").filterIndexed { i, _ -> (bitMask0 and (1 shl i)) == 0 }
            throw SerializationException("Fields $missing are required for type with serial name '${desc.serialName}', but they were missing")
        }
        // Both locals were assigned by this point, which is what the mask check above confirms.
        return MarketsSortItem(local0!!, local1!!)
    }
}

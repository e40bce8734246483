package app.dashboard

import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MarketsSortItemSerializer : GeneratedSerializer<MarketsSortItem> {
    /**
     * Two elements, both required. Their indexes 0 and 1 must match the order in childSerializers
     * and in the decode loop.
     */
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("io.garvotix.exchange.dashboard.overview.adapter.MarketsSortItem", this, 2).apply {
            this.addElement("tag", false)
            this.addElement("name", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(MarketsSortItem.childSerializers[0], String.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: MarketsSortItem) {
        run {
            val desc = descriptor
            val output = encoder.beginStructure(desc)
            MarketsSortItem.`write$Self$app_GooglePlayRelease`(value, output, desc)
            output.endStructure(desc)
        }
    }

    override fun deserialize(decoder: Decoder): MarketsSortItem {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val childSerializers = MarketsSortItem.childSerializers
        // The result is ignored, so elements are always read through the index loop below.
        input.decodeSequentially()
        // Bit 0 marks tag and bit 1 marks name. Reading both gives 3. The constructor gets the
        // mask to see which fields were present.
        var bitMask0 = 0
        var local0 = null as MARKETS_SORT_TAG?
        var local1 = null as String?
        run stop@{
            var done = true
            while (done) {
                val index = input.decodeElementIndex(desc)
                // -1 is the decoder's signal that no elements remain.
                if (index == -1) {
                    break@stop
                } else if (index == 0) {
                    bitMask0 = bitMask0 or 1
                    // The earlier value is passed in, so a repeated tag is decoded against it.
                    local0 = input.decodeSerializableElement(desc, 0, childSerializers[0], local0) as MARKETS_SORT_TAG?
                } else if (index == 1) {
                    local1 = input.decodeStringElement(desc, 1)
                    bitMask0 = bitMask0 or (1 shl 1)
                } else {
                    // Any index other than 0 or 1 fails decoding instead of being skipped.
                    throw UnknownFieldException(index)
                }
            }
        }

        input.endStructure(desc)
        // The trailing null fills the serialization constructor's marker parameter.
        return MarketsSortItem(bitMask0, local0, local1, null)
    }
}

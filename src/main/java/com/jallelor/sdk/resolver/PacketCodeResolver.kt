/*
 * Turns a text packet into the client-abort status number as a string, and any other packet into
 * null.
 */
package com.jallelor.sdk.resolver

import com.jallelor.sdk.network.model.proto.ClientStatus
import com.jallelor.sdk.protocol.Packet

class PacketCodeResolver : ConstProvider {
    override fun toCode(packet: Packet): String? = if (packet is Packet.TextPacket) ClientStatus.CLIENT_ABORT.number.toString() else null
}

package com.jallelor.sdk.resolver

import com.jallelor.sdk.protocol.Packet

/** Gives the status code a packet stands for, or null when it stands for none. */
interface ConstProvider {
    fun toCode(packet: Packet): String?
}

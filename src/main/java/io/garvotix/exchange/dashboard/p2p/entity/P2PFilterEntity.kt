package io.garvotix.exchange.dashboard.p2p.entity

/**
 * An entry of a P2P filter or tips bubble: its id, the label shown and the icon URLs next to it.
 */
data class P2PFilterEntity(
    val id: String,
    val name: String,
    val icons: MutableList<String>
)

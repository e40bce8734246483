/*
 * Serializable description of one activity button: its link, text and type.
 */
package io.garvotix.exchange.dashboard.entity.activity

import java.io.Serializable

@kotlinx.serialization.Serializable
data class ActiveButton(
    val link: String,
    val text: String,
    val type: String
) : Serializable

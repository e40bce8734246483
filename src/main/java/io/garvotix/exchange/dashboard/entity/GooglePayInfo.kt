/*
 * Holds one check flag, serializable by kotlinx.serialization and Java serialization.
 */
package io.garvotix.exchange.dashboard.entity

import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class GooglePayInfo(var isCheck: Boolean) : JavaSerializable

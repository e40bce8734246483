/*
 * Immutable serializable asset tag; name, description, logo, rank score and level are all strings.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class Tag(val asset: String,
               val tagName: String,
               val tagDescription: String,
               val logoUrl: String,
               val rankScore: String,
               val tagLevel: String): Serializable {
}

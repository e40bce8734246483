/*
 * Tag name with a mutable checked flag, unchecked by default.
 */
package io.garvotix.exchange.dashboard.earn.entity

data class TagsCopy(val name: String, var checked: Boolean = false) {
}

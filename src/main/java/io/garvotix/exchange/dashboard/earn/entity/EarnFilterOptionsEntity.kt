/*
 * Serializable filter choices: a list of generators, optional tags and an optional mutable copy of
 * tags.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class EarnFilterOptionsEntity(
    val generators: List<Generator>,
    val tags: List<String>?,
    var tagsCopy: MutableList<TagsCopy>?
) : Serializable

/*
 * Serializable holder of two GuideGroup lists, group1 and group2.
 */
package io.garvotix.exchange.dashboard.myassets

import java.io.Serializable

class GuideEntity(
    var group1: List<GuideGroup>,
    var group2: List<GuideGroup>
) : Serializable

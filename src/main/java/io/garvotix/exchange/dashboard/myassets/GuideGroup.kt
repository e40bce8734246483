/*
 * Serializable holder for a guide entry: id, language, title, description, two button labels with
 * URLs, a score as text and an image URL.
 */
package io.garvotix.exchange.dashboard.myassets

import java.io.Serializable

class GuideGroup(
    var id: Int = 0,
    var lang: String = "",
    var title: String = "",
    var description: String = "",
    var buttonText: String = "",
    var buttonUrl: String = "",
    var subButtonText: String = "",
    var subButtonUrl: String = "",
    var score: String = "",
    var imgUrl: String = ""
) : Serializable

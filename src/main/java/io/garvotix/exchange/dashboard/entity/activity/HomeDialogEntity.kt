package io.garvotix.exchange.dashboard.entity.activity

import java.io.Serializable

/**
 * The pop-up of the home screen: its id (a new id shows once), whether it shows again after a day
 * (forcePopup), and the campaign it advertises (image, title and buttons).
 */
data class HomeDialogEntity(
    val id: String? = null,
    val forcePopup: Boolean = false,
    val activity: ActivityInfo? = null
) : Serializable

package app.alert

import android.os.Bundle

import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType

/**
 * A queued window. items holds the pages the window may show on, extras the arguments of its
 * dialog. The tag list is copied, so later changes to the source params do not reach it.
 */
class ImmutableWindowParams(params: WindowParams) {
    @JvmField
    val type: WindowType? = params.type

    @JvmField
    val extras: Bundle? = params.bundle

    @JvmField
    val items: List<String>? = params.tags?.toList()
}

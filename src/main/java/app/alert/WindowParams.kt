package app.alert

import android.os.Bundle

import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType

/**
 * Mutable description of a window to queue: its type, the arguments of its dialog and the pages
 * it may show on. It is frozen into an [ImmutableWindowParams] before it reaches
 * [WindowDialogManager].
 */
class WindowParams {
    @JvmField
    var type: WindowType? = null

    @JvmField
    var bundle: Bundle? = null

    @JvmField
    var tags: List<String>? = null
}

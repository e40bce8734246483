package io.garvotix.exchange.home.ui.nup.alert.windowmanager

/**
 * The pop-up windows the home screen can show, from the least to the most urgent: when several
 * wait, the one with the highest ordinal goes first.
 */
enum class WindowType {
    HomeDialog,
    RegisterComplete,
    OldUserFirstLogin,
    Notification,
    DoubleApp,
    Root,
    Update,
    Maintenance
}

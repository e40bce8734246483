package com.jallelor.sdk.model

/** The scan screen's get-ready countdown. */
enum class CountdownEvent {
    COUNTDOWN_STARTED,
    COUNTDOWN_COMPLETE
}

package com.jallelor.sdk.face

/**
 * What the scan screen tells the user about their face. The *_FACE_PATH states belong to the
 * liveness scan, the others to genuine presence.
 */
enum class FaceState {
    NO_FACE,
    TOO_FAR,
    TOO_CLOSE,
    TOO_BRIGHT,
    ROLL_TOO_HIGH,
    ROLL_TOO_LOW,
    YAW_TOO_HIGH,
    YAW_TOO_LOW,
    PITCH_TOO_HIGH,
    PITCH_TOO_LOW,
    READY,
    FACE_PATH,
    NO_FACE_PATH,
    TOO_FAR_FACE_PATH,
    TOO_CLOSE_FACE_PATH,
    END_FACE_PATH
}

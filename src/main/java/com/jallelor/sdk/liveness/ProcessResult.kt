package com.jallelor.sdk.liveness

/** Where the face is on the liveness path after one frame. */
enum class ProcessResult {
    NO_FACE_PATH,
    TOO_FAR_FACE_PATH,
    TOO_CLOSE_FACE_PATH,
    FACE_PATH,
    END_FACE_PATH
}

package com.jallelor.sdk

/**
 * Why the server did not pass a scan. Each reason carries the feedback code the server sends and a
 * short text for the user.
 */
enum class FailureReason(val feedbackCode: String, val description: String) {
    UNKNOWN("unknown", "Try again"),
    TOO_MUCH_MOVEMENT("too_much_movement", "Keep still"),
    TOO_BRIGHT("too_bright", "Move somewhere darker"),
    TOO_DARK("too_dark", "Move somewhere brighter"),
    MISALIGNED_FACE("misaligned_face", "Keep your face in the oval"),
    EYES_CLOSED("eyes_closed", "Keep your eyes open"),
    FACE_TOO_FAR("face_too_far", "Move your face closer to the screen"),
    FACE_TOO_CLOSE("face_too_close", "Move your face farther from the screen"),
    SUNGLASSES("sunglasses", "Remove sunglasses"),
    OBSCURED_FACE("obscured_face", "Remove anything covering your face"),
    MULTIPLE_FACES("multiple_faces", "Ensure only one person is visible");

    companion object {
        /**
         * Codes are matched without regard to case; a missing or unknown code gives UNKNOWN.
         */
        fun fromFeedbackCode(code: String?): FailureReason =
            values().firstOrNull { it.feedbackCode.equals(code, ignoreCase = true) } ?: UNKNOWN
    }
}

package com.jallelor.sdk.claim

/**
 * The kind of face check a claim asks for; value is the name the scan server uses.
 */
enum class AssuranceType(val value: String) {
    GENUINE_PRESENCE_ASSURANCE("genuine_presence"),
    LIVENESS("liveness");

    companion object {
        /** Unknown names give genuine presence, the default check. */
        fun fromValue(value: String?): AssuranceType =
            values().firstOrNull { it.value == value } ?: GENUINE_PRESENCE_ASSURANCE
    }
}

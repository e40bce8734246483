package com.ixrerex.sdk.enums

/** Where the scan's data is processed and stored. */
enum class IxrerexDataCenter {
    EU,
    US,
    SG;

    companion object {
        /** Case-insensitive; anything unknown is EU. */
        fun fromString(value: String?): IxrerexDataCenter =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: EU
    }
}

package com.ixrerex.sdk.document

/** A kind of identity document; code is the server's document code. */
enum class IxrerexDocumentType(val code: String) {
    PASSPORT("PP"),
    ID_CARD("ID"),
    DRIVING_LICENSE("DL"),
    RESIDENCE_PERMIT("RP");

    companion object {
        fun fromCode(code: String?): IxrerexDocumentType? = values().firstOrNull { it.code == code }
    }
}

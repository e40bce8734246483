package com.ixrerex.sdk.enums

/** The steps of a document scan, in the order the default UI shows them. */
enum class IxrerexScanStep {
    METHOD_SELECTION,
    DOCUMENT_SELECTION,
    SCAN_FRONT,
    SCAN_BACK,
    UPLOAD,
    NFC,
    FACE,
    DIGITAL_IDENTITY,
    CONFIRMATION,
    PROCESSING,
    DONE
}

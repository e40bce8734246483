package com.ixrerex.sdk.document

/** Whether a document is a physical card or booklet, or a digital credential. */
enum class IxrerexDocumentVariant {
    PHYSICAL,
    DIGITAL
}

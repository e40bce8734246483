package ixrerex.core

/** What a credential can be captured with. */
enum class Capability {
    CAMERA,
    FILE_UPLOAD,
    NFC,
    DIGITAL
}

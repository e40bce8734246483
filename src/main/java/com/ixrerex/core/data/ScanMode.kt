package com.ixrerex.core.data

/**
 * How a part is captured: reading a passport's or visa's machine-readable zone (MRP, MRV), finding
 * a card's corners (DOCFINDER) or edges (LINEFINDER), a plain photo (CAPTURE), the chip (NFC), a
 * chosen file (FILE), a digital identity provider (DIGITAL) or the face (FACE).
 */
enum class ScanMode {
    MRP,
    MRV,
    DOCFINDER,
    LINEFINDER,
    CAPTURE,
    NFC,
    FILE,
    DIGITAL,
    FACE
}

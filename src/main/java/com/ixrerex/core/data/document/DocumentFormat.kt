package com.ixrerex.core.data.document

/**
 * The ISO/IEC 7810 size of a document. overlayRatio is its width over its height; roiHeight is the
 * share of its height the machine-readable zone takes, and roiMargin the gap below that zone.
 */
enum class DocumentFormat(val overlayRatio: Float, val roiHeight: Float, private val roiMargin: Float) {
    ID1(1.586f, 0.27f, 0.04f),
    ID2(1.419f, 0.22f, 0.04f),
    ID3(1.42f, 0.24f, 0.03f);

    fun getRoiHeightInPx(overlayHeight: Int): Int = (overlayHeight * roiHeight).toInt()

    fun getRoiMarginBottomPx(overlayHeight: Int): Int = (overlayHeight * roiMargin).toInt()
}

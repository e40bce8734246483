package ixrerex.liveness

import com.ixrerex.core.extraction.IxrerexRect

/** Four integers left, top, width, height as a rectangle; anything shorter gives null. */
internal fun List<Int>.toIxrerexRect(): IxrerexRect? =
    if (size < 4) null else IxrerexRect(this[0], this[1], this[2], this[3])

package com.ixrerex.core.extraction

import java.io.Serializable

/** A rectangle in image pixels: left and top corner, width and height. */
data class IxrerexRect(val left: Int, val top: Int, private val w: Int, private val h: Int) : Serializable {
    fun width(): Int = w

    fun height(): Int = h
}

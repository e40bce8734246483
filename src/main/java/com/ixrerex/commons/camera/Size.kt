package com.ixrerex.commons.camera

import java.io.Serializable

/** A width and height in pixels. */
data class Size(var width: Int = 0, var height: Int = 0) : Serializable

package com.jallelor.sdk.contract

import com.jallelor.sdk.capture.CameraFrame

/** Analyses camera frames for one kind of face check. frameRate is how many frames a second it wants. */
interface Scanner {
    val frameRate: Int

    suspend fun processFrame(frame: CameraFrame)

    fun stop()
}

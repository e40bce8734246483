package com.jallelor.sdk.device

/** The motion sensors feeding the sampler. */
interface SensorHardware {
    fun stop()
}

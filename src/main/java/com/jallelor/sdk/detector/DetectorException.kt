package com.jallelor.sdk.detector

/** Lighting analysis could not read a frame. */
class DetectorException(message: String, cause: Throwable? = null) : Exception(message, cause)

package com.jallelor.sdk.codec

/** The video encoder could not take a frame or failed while encoding. */
class EncoderException(message: String, cause: Throwable? = null) : Exception(message, cause)

package com.jallelor.sdk.errors

/** A frame could not be hashed or encrypted for sending. */
class EncryptionException(cause: Throwable) : Exception(cause.message, cause)

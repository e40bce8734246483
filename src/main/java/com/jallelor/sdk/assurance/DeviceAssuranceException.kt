package com.jallelor.sdk.assurance

/** The device key could not be created, read or used. */
class DeviceAssuranceException(message: String, cause: Throwable? = null) : Exception(message, cause)

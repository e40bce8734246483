package com.ixrerex.core.models

/**
 * The data one API call sends, and where its answer goes: onResult with the parsed answer, or
 * null when the call failed.
 */
class ApiCallDataModel<T>(
    val body: T?,
    val onResult: (Any?) -> Unit = {}
)

package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * Another face scan is already in progress.
 */
class CaptureAlreadyActiveException(context: Context?) : JalleLorException(context, "Another face scan is already in progress")

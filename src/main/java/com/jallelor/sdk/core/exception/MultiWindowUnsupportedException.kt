package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * Face scans are not supported in multi-window mode.
 */
class MultiWindowUnsupportedException(context: Context?) : JalleLorException(context, "Face scans are not supported in multi-window mode")

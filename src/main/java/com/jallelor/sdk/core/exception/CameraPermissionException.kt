package com.jallelor.sdk.core.exception

import android.content.Context

/**
 * Camera permission was not granted.
 */
class CameraPermissionException(context: Context?) : JalleLorException(context, "Camera permission was not granted")

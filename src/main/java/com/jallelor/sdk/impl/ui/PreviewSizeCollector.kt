/*
 * Forwards each camera preview size to the activity's renderer and applies it on the main thread.
 */
package com.jallelor.sdk.impl.ui

import android.util.Size
import com.jallelor.sdk.animation.CameraSessionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PreviewSizeCollector(
    private val scope: CoroutineScope,
    private val activity: FullScreenActivity,
) : FlowCollector<Size> {
    override suspend fun emit(value: Size) {
        CameraSessionHelper.tag(scope)
        // Debug message; the result is unused.
        "Camera previewSize received $value"
        CameraSessionHelper.tag(scope)
        // The renderer call is switched to the main dispatcher, whatever thread this collector
        // runs on.
        withContext(Dispatchers.Main) {
            activity.getRenderer().setPreviewSize(value)
        }
    }
}

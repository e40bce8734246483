/*
 * Feeds preview surface textures to a renderer through a shared flow rather than driving a camera
 * directly. Opening starts a session and then publishes the texture inside one coroutine on the
 * given dispatcher; stopping publishes null, which collectors receive in place of a texture.
 */
package com.jallelor.sdk.camera2

import android.graphics.SurfaceTexture
import com.jallelor.sdk.cameray.CameraApi
import com.jallelor.sdk.cameray.CameraConfig
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.animation.CameraSessionHelper
import com.jallelor.sdk.utils.BaseCoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class CameraPreview(
    private val rendererTexture: MutableSharedFlow<SurfaceTexture?>,
    override val cameraInfo: CameraInfo,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : BaseCoroutineScope(defaultDispatcher), CameraApi {

    override fun pause() = TODO("Not used")

    override fun resume() = TODO("Not used")

    override fun open(previewSurfaceTexture: SurfaceTexture) {
        launch {
            // Receives the scope of this coroutine, not the preview itself
            CameraSessionHelper.startSession(this)
            // Runs only after startSession returns, so collectors never see the texture before the
            // session call completes; emit may suspend while subscribers lag.
            rendererTexture.emit(previewSurfaceTexture)
        }
    }

    override fun stop(onStopCallback: Runnable?) {
        launch {
            rendererTexture.emit(null)
        }
    }

    override fun setTorchEnabled(enabled: Boolean) = TODO("Not used")

    override fun getConfig(): CameraConfig = TODO("Not used")
}

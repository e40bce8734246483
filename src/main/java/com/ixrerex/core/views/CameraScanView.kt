/*
 * Stacks the camera preview texture and a transparent overlay view, and connects both to one scan
 * part. attach must come first: it stores the part and document format, points the overlay's
 * redraws at the overlay view, and opens the camera once the texture exists. When the camera
 * opens, the extraction area is computed from the measured view and the part is started. Frames
 * then go straight to the part. release closes the camera and detaches the part.
 */
package com.ixrerex.core.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.ixrerex.commons.camera.DefaultCameraManager
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.camera.Size
import com.ixrerex.core.data.document.DocumentFormat
import com.ixrerex.core.scanpart.JVisionScanPart
import com.ixrerex.jvision.jvcorejava.swig.ImageSource

/**
 * The camera preview of a document scan with the scan part's overlay drawn over it. The extraction
 * area is centred, 90% of the width, with the document format's aspect ratio.
 */
class CameraScanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textureView = TextureView(context)
    /**
     * Added after the texture view, so it draws the part's overlay on top of the preview.
     */
    private val overlayView = object : View(context) {
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            scanPart?.overlay?.draw(canvas)
        }
    }
    private val cameraManager = DefaultCameraManager(context)
    private var scanPart: JVisionScanPart? = null
    private var documentFormat = DocumentFormat.ID1
    var cameraErrorListener: ((Exception) -> Unit)? = null

    init {
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Makes sure onDraw is called, so the overlay gets drawn.
        overlayView.setWillNotDraw(false)
    }

    /** Starts the camera for the scan part once the preview texture is ready. */
    fun attach(scanPart: JVisionScanPart, format: DocumentFormat) {
        this.scanPart = scanPart
        this.documentFormat = format
        // postInvalidate lets the overlay ask for a redraw from any thread, including the
        // extraction worker.
        scanPart.overlay?.invalidator = { overlayView.postInvalidate() }
        if (textureView.isAvailable) {
            // isAvailable means the texture already exists, so the non-null assertion holds.
            openCamera(textureView.surfaceTexture!!)
        } else {
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera(surface)

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

                // Closes the camera before the texture goes away; returning true lets the
                // TextureView release the texture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    cameraManager.close()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
            }
        }
    }

    private fun openCamera(texture: SurfaceTexture) {
        cameraManager.open(texture, object : DefaultCameraManager.Listener {
            override fun onCameraOpened(previewSize: Size, sensorOrientation: Int) {
                // Posted so width and height are read on the main thread, after layout.
                post {
                    val surface = Size(width, height)
                    val areaWidth = (width * 0.9f).toInt()
                    // For example, a 1000x2000 view with an overlayRatio of 1.5 gives a 900x600
                    // area at (50, 700, 950, 1300).
                    val areaHeight = (areaWidth / documentFormat.overlayRatio).toInt()
                    val area = Rect((width - areaWidth) / 2, (height - areaHeight) / 2, (width + areaWidth) / 2, (height + areaHeight) / 2)
                    scanPart?.start(PreviewProperties(previewSize, surface, sensorOrientation), area)
                    overlayView.invalidate()
                }
            }

            override fun onFrame(image: ImageSource, metaData: Frame.MetaData) {
                // With no scan part, the frame is deleted here, since nothing else will take it.
                scanPart?.onFrame(image, metaData) ?: image.delete()
            }

            override fun onCameraError(error: Exception) {
                post { cameraErrorListener?.invoke(error) }
            }
        })
    }

    fun setOverlayVisible(visible: Boolean) {
        overlayView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setTorch(enabled: Boolean) = cameraManager.setTorch(enabled)

    fun release() {
        cameraManager.close()
        // After this, frames still in flight are deleted, the overlay draws nothing, and a pending
        // camera-open start does nothing.
        scanPart = null
    }

    companion object {
        /** Shows or hides the overlay; runs on the main thread. */
        @JvmStatic
        fun applyOverlayVisible(visible: Boolean, view: CameraScanView) {
            view.setOverlayVisible(visible)
        }
    }
}

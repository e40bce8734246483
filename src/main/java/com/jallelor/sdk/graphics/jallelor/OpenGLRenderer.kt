package com.jallelor.sdk.graphics.jallelor

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import com.jallelor.sdk.animation.FrameTimings
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.cameray.CameraApi
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.CameraEvent
import com.jallelor.sdk.claim.AssuranceType
import com.jallelor.sdk.import_.BroadcastEffect
import com.jallelor.sdk.import_.ShaderEffect
import com.jallelor.sdk.import_.StretchEffect
import com.jallelor.sdk.import_.VignetteEffect
import com.jallelor.sdk.stats.FpsMeter
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Shows the camera preview through the chosen shader. The camera texture is created as soon as
 * the scan starts, detached from any GL context, so the camera opens even before the GL surface
 * exists; the texture is attached to the GL context once that is ready. The permission delegate
 * runs when the view is attached to its window.
 */
class OpenGLRenderer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GLSurfaceView(context, attrs), GLSurfaceView.Renderer {

    private var permissionsDelegate: (() -> Unit)? = null
    private var cameraApi: CameraApi? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var textureId = 0
    private val textureMatrix = FloatArray(16)
    private var effect: ShaderEffect? = null
    private var filter = CameraOptions.NaturalFilter.CLEAR
    private val fpsMeter = FpsMeter()
    @Volatile
    private var frozen = false
    @Volatile
    private var cameraFailed = false
    private var scanning = false
    private var previewSize: Size? = null
    private var relativeOrientation = Orientation.PORTRAIT
    private var assuranceType = AssuranceType.GENUINE_PRESENCE_ASSURANCE

    init {
        if (!isInEditMode) {
            setEGLContextClientVersion(2)
            setRenderer(this)
            renderMode = RENDERMODE_WHEN_DIRTY
        }
    }

    /** The view's size, or the display's before the view has been laid out. */
    val screenSize: Size
        get() = if (width > 0 && height > 0) Size(width, height)
        else Size(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)

    /** The rate at which preview frames were drawn. */
    val frameRate: FrameTimings
        get() = fpsMeter.getFpsMetricData()

    fun setPermissionsDelegate(delegate: () -> Unit) {
        permissionsDelegate = delegate
        if (isAttachedToWindow) delegate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        permissionsDelegate?.invoke()
    }

    /** Opens the camera into this view's texture. */
    fun start(cameraApi: CameraApi, theme: CameraOptions.Theme, relativeOrientation: Orientation, assuranceType: AssuranceType) {
        this.cameraApi = cameraApi
        this.relativeOrientation = relativeOrientation
        this.assuranceType = assuranceType
        if (theme.filterStyle is CameraOptions.FilterStyle.Custom) {
            filter = theme.filterStyle.value
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val texture = SurfaceTexture(false)
            texture.setOnFrameAvailableListener { requestRender() }
            surfaceTexture = texture
            cameraApi.open(texture)
        } else {
            queueEvent { createTextureOnGlThread() }
        }
    }

    fun setNaturalFilterStyle(style: CameraOptions.NaturalFilter) {
        filter = style
        queueEvent {
            effect?.release()
            effect = effectFor(style)
        }
    }

    /** While the liveness end animation plays the preview stays on its last frame. */
    fun setLAEndAnimationFlag(enabled: Boolean) {
        frozen = enabled
    }

    fun startScanning() {
        scanning = true
        requestRender()
    }

    fun setPreviewSize(size: Size) {
        previewSize = size
        requestLayout()
    }

    /** A camera failure blanks the preview instead of leaving a stale frame on screen. */
    fun handleCameraEvent(event: CameraEvent) {
        if (event is CameraEvent.Error) {
            cameraFailed = true
            requestRender()
        }
    }

    /** Hands the texture back: the camera stops and the texture is released. */
    fun release() {
        cameraApi?.stop(null)
        cameraApi = null
        val texture = surfaceTexture
        surfaceTexture = null
        queueEvent {
            effect?.release()
            effect = null
            texture?.release()
        }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        surfaceTexture?.attachToGLContext(textureId)
        effect = effectFor(filter)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && cameraApi != null) createTextureOnGlThread()
    }

    private fun createTextureOnGlThread() {
        if (textureId == 0 || surfaceTexture != null) return
        val texture = SurfaceTexture(textureId)
        texture.setOnFrameAvailableListener { requestRender() }
        surfaceTexture = texture
        cameraApi?.open(texture)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        val texture = surfaceTexture ?: return
        if (cameraFailed) return
        if (!frozen) {
            try {
                texture.updateTexImage()
            } catch (e: RuntimeException) {
                return
            }
        }
        texture.getTransformMatrix(textureMatrix)
        effect?.draw(textureId, textureMatrix)
        fpsMeter.recordFrame()
        fpsMeter.updateMetrics()
    }

    private fun effectFor(style: CameraOptions.NaturalFilter): ShaderEffect = when (style) {
        CameraOptions.NaturalFilter.CLEAR -> BroadcastEffect(context)
        CameraOptions.NaturalFilter.VIGNETTE -> VignetteEffect(context)
        CameraOptions.NaturalFilter.STRETCH -> StretchEffect(context)
    }
}

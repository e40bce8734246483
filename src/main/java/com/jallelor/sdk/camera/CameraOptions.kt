package com.jallelor.sdk.camera

import android.graphics.Color
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.core.InternalOptions

/**
 * Options for a face scan: how the scan screen looks, which camera is used, how the connection
 * to the scan server behaves and which image filter the liveness check uses.
 */
class CameraOptions(
    val theme: Theme = Theme(),
    val capture: Capture = Capture(),
    val networkOptions: ClientOptions = ClientOptions(),
    val naturalFilter: Filter? = null,
    /** How long the scan screen waits for the user before giving up, in ms. */
    val timeoutMillis: Long = 10_000L,
    val internalOptions: InternalOptions = InternalOptions()
) {
    /** The screen orientation the scan runs in. */
    val cameraInfo: Screen
        get() = Screen(theme.screenOrientation)

    class Screen(val orientation: Orientation)

    class Theme(
        val title: String? = null,
        val logo: LogoSource = LogoSource.Resource(0),
        val filterStyle: FilterStyle = FilterStyle.Clear,
        val screenOrientation: Orientation = Orientation.PORTRAIT,
        val surroundColor: Int = Color.argb(166, 0, 0, 0),
        val livenessColors: LivenessColors = LivenessColors(),
        val gpaColors: GpaColors = GpaColors(),
        val hovalayStyle: HovalayStyle = HovalayStyle(),
        val allowScreenshots: Boolean = false,
        val fontSource: FontSource? = null,
        val titleColor: Int = Color.WHITE,
        val promptColor: Int = Color.WHITE,
        val hasCornerRadius: Boolean = true,
        val backgroundTint: Int = Color.argb(128, 0, 0, 0)
    )

    class LivenessColors(
        val initColor: Int = Color.WHITE,
        val endColor: Int = Color.rgb(0x1b, 0xc4, 0x7d)
    )

    class GpaColors(
        val foregroundColor: Int = Color.WHITE,
        val endColor: Int = Color.rgb(0x1b, 0xc4, 0x7d)
    )

    class HovalayStyle(
        val logo: LogoSource = LogoSource.Resource(android.R.drawable.ic_menu_close_clear_cancel),
        val tintColor: Int = Color.WHITE
    )

    sealed class LogoSource {
        class Bitmap(val value: android.graphics.Bitmap) : LogoSource()

        class Drawable(val value: android.graphics.drawable.Drawable) : LogoSource()

        /** A drawable resource; 0 shows no image. */
        class Resource(val value: Int) : LogoSource()
    }

    sealed class FontSource {
        class Res(val value: Int) : FontSource()

        class Asset(val value: String) : FontSource()
    }

    /** The shader the camera preview is drawn with. */
    enum class NaturalFilter {
        CLEAR,
        VIGNETTE,
        STRETCH
    }

    sealed class FilterStyle {
        class Custom(val value: NaturalFilter) : FilterStyle()

        object Clear : FilterStyle()
    }

    class Capture(private val facing: Facing = Facing.FRONT) {
        fun facing(): Facing = facing
    }

    enum class Facing {
        FRONT,
        BACK
    }

    /**
     * The scan server connection: how long to wait for an answer, in seconds, and whether frames
     * are sealed with the stream key before sending.
     */
    class ClientOptions(
        val timeoutSeconds: Int = 10,
        val encryptFrames: Boolean = false
    )
}

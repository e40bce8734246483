package com.jallelor.sdk.capture

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import com.jallelor.sdk.codec.EncoderOutput

/**
 * One camera image in NV21 layout (a full-size Y plane followed by interleaved V/U samples at
 * half resolution). timestamp is in milliseconds of SystemClock.elapsedRealtime, the clock the
 * motion sensors use too.
 */
class CameraFrame(
    val data: ByteArray,
    val width: Int,
    val height: Int,
    val timestamp: Long
) {

    /** The whole frame as a bitmap. */
    fun toBitmap(context: Context?): Bitmap = frameAt(1)

    /**
     * The frame as an ARGB bitmap, keeping every sampleSize-th pixel in each direction; 2 gives a
     * quarter of the pixels.
     */
    fun frameAt(sampleSize: Int): Bitmap {
        val step = sampleSize.coerceAtLeast(1)
        val outWidth = width / step
        val outHeight = height / step
        val pixels = IntArray(outWidth * outHeight)
        val frameSize = width * height
        for (oy in 0 until outHeight) {
            val y = oy * step
            for (ox in 0 until outWidth) {
                val x = ox * step
                val luma = (data[y * width + x].toInt() and 0xff)
                val uvIndex = frameSize + (y shr 1) * width + (x and 1.inv())
                val v = (data.getOrElse(uvIndex) { 128.toByte() }.toInt() and 0xff) - 128
                val u = (data.getOrElse(uvIndex + 1) { 128.toByte() }.toInt() and 0xff) - 128
                pixels[oy * outWidth + ox] = yuvToArgb(luma, u, v)
            }
        }
        return Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888)
    }

    /**
     * The frame rearranged for a video encoder input: semi-planar (NV12, U before V) or planar
     * (I420) YUV, as the colour format asks.
     */
    fun toOutput(colorFormat: Int): EncoderOutput {
        val frameSize = width * height
        val chromaSize = frameSize / 4
        val out = ByteArray(frameSize + 2 * chromaSize)
        System.arraycopy(data, 0, out, 0, frameSize)
        if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
            for (i in 0 until chromaSize) {
                out[frameSize + i] = data.getOrElse(frameSize + 2 * i + 1) { 128.toByte() }
                out[frameSize + chromaSize + i] = data.getOrElse(frameSize + 2 * i) { 128.toByte() }
            }
        } else {
            for (i in 0 until chromaSize) {
                out[frameSize + 2 * i] = data.getOrElse(frameSize + 2 * i + 1) { 128.toByte() }
                out[frameSize + 2 * i + 1] = data.getOrElse(frameSize + 2 * i) { 128.toByte() }
            }
        }
        return EncoderOutput(out, false, timestamp * 1000)
    }

    private fun yuvToArgb(y: Int, u: Int, v: Int): Int {
        val c = (y - 16).coerceAtLeast(0) * 1192
        val r = ((c + 1634 * v) shr 10).coerceIn(0, 255)
        val g = ((c - 833 * v - 400 * u) shr 10).coerceIn(0, 255)
        val b = ((c + 2066 * u) shr 10).coerceIn(0, 255)
        return (0xff shl 24) or (r shl 16) or (g shl 8) or b
    }
}

package com.ixrerex.core.scanpart

import android.os.Handler
import android.os.Looper
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.core.Controller
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.enums.IxrerexScanUpdate
import zd.ScanStepCallback

/**
 * One part of a scan. It reports its steps, its hints, and finally its image or its failure to
 * the listener, always on the main thread.
 */
abstract class ScanPart(
    val controller: Controller,
    val model: ScanPartModel
) {
    interface Listener {
        fun onStep(scanPart: ScanPart, step: IxrerexScanStep, data: Any?)

        fun onUpdate(scanPart: ScanPart, update: IxrerexScanUpdate, data: Any?)

        fun onComplete(scanPart: ScanPart, image: ImageData)

        fun onError(scanPart: ScanPart, error: Throwable)
    }

    var listener: Listener? = null

    protected val mainHandler = Handler(Looper.getMainLooper())

    fun postStep(step: IxrerexScanStep, data: Any? = null) {
        mainHandler.post { deliverStep(this, step, data) }
    }

    fun postUpdate(update: IxrerexScanUpdate, data: Any? = null) {
        mainHandler.post { deliverUpdate(this, update, data) }
    }

    /** The part has its image. */
    fun complete(image: ImageData) {
        model.image = image
        mainHandler.post { listener?.onComplete(this, image) }
    }

    fun fail(error: Throwable) {
        mainHandler.post { listener?.onError(this, error) }
    }

    /** Stops whatever the part is doing. */
    open fun stop() = Unit

    companion object {
        /** Reports a step; runs on the main thread. */
        @JvmStatic
        fun deliverStep(scanPart: ScanPart, step: IxrerexScanStep, data: Any?) {
            scanPart.listener?.onStep(scanPart, step, data)
        }

        /** Reports a hint; runs on the main thread. */
        @JvmStatic
        fun deliverUpdate(scanPart: ScanPart, update: IxrerexScanUpdate, data: Any?) {
            scanPart.listener?.onUpdate(scanPart, update, data)
        }

        /** Runs a callback queued for after a part's work. */
        @JvmStatic
        fun runAfterWork(callback: ScanStepCallback) {
            callback.run()
        }

        /** Runs a callback queued for after a part was stopped. */
        @JvmStatic
        fun runAfterStop(callback: ScanStepCallback) {
            callback.run()
        }
    }
}

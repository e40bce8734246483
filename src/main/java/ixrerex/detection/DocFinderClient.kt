/*
 * Finds document corners in camera frames and captures a straightened image once the document
 * holds steady. Each frame is center-cropped, scaled to a 224x224 bitmap and sent to a
 * single-thread executor for corner detection, and the result is posted back to the main-thread
 * handler. The callback turns normalized outputs into screen corners and publishes guidance
 * updates. When the corners stay stable for 1500 ms, it dewarps the crop, classifies it and
 * publishes the result. A frame-rate observer counts slow samples and triggers a fallback that
 * also disables this client for the session.
 */
package ixrerex.detection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.os.SystemClock
import com.ixrerex.analytics.Analytics
import com.ixrerex.analytics.MetaInfo
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.commons.camera.CameraUtils
import com.ixrerex.commons.camera.Frame
import com.ixrerex.commons.camera.PreviewProperties
import com.ixrerex.commons.camera.Size
import com.ixrerex.commons.log.Log
import com.ixrerex.commons.log.LogUtils
import com.ixrerex.commons.utils.DeviceRotationManager
import com.ixrerex.core.cdn.CDNEncryptedEntry
import com.ixrerex.core.cdn.CDNFeatureModel
import com.ixrerex.core.enums.ErrorCase
import com.ixrerex.core.error.Error
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.extraction.ExtractionUpdateInterface.Companion.build
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.model.StaticModel
import com.ixrerex.core.models.ExtractionModeModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.models.SettingsModel
import com.ixrerex.core.performance.FrameRateObserver
import com.ixrerex.core.performance.FrameRateUtils
import com.ixrerex.core.persistence.DataManager
import com.ixrerex.core.util.DeviceUtil
import com.ixrerex.jvision.jvcorejava.swig.ImageSource
import com.ixrerex.sdk.enums.IxrerexFallbackReason
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Loading is asynchronous and crops are centered on the extraction area, per the init block;
 * configure must run before init, which needs the feature and settings models from the data
 * manager.
 */
class DocFinderClient(context: Context) : ExtractionClient(context) {

    /**
     * Created in init from the "docfinderModel" entry; while it is null or not ready, shouldFeed
     * returns false.
     */
    private var cornerDetector: CornerDetector? = null
    /**
     * Only loaded when analytics is enabled; when null, classification yields an empty
     * DetectionResult.
     */
    private var documentClassifier: DocumentClassifier? = null
    /**
     * Reference corners from the last unstable frame; each new detection is compared with them to
     * decide whether the document is holding still.
     */
    private var cornerPoints = CornerPoints()
    /**
     * Crop of the latest frame, written in cropAndRecognize and read later by the detection
     * callback for capture and cleanup.
     */
    private var croppedImageSource: ImageSource? = null
    private var cropRect: Rect = createEmptyRect()
    /**
     * Single thread that runs corner detection and dewarping, so those jobs run one at a time in
     * submit order.
     */
    private var executor: ExecutorService? = null
    /**
     * Start of the current hold-still period, or -1 when none is running; it is written from both
     * the frame path and the callback.
     */
    @Volatile
    private var startTimeMs = -1L
    private var previewWidth = 0
    private var previewHeight = 0
    private var featureModel: CDNFeatureModel? = null

    /**
     * Set once a capture begins so that later frames are skipped; only init resets it.
     */
    private var busy: AtomicBoolean = AtomicBoolean(false)
    private val lock = Any()

    /**
     * Milliseconds from the start of process to each detection callback, gathered for the verbose
     * stats file.
     */
    private val detectionTimes = mutableListOf<Long>()
    private var statusText = ""

    init {
        shouldInitAsync = true
        centerCropExtractionArea = true
    }

    /**
     * Frame Rate Observing
     */
    private var fileName: String = ""
    /**
     * Defaults only; initFrameObserver replaces both values from SettingsModel.
     */
    private var frameRateThreshold: Long = 4
    private var violationLimit: Int = 3
    /**
     * Count of recent slow samples, raised on each failure and lowered on each pass.
     */
    private var thresholdFailures = 0
    private val frameRates = mutableListOf<Long>()
    private val frameRateLock = Any()

    /**
     * Any exception here, including the require check on the model type, is reported as
     * OCR_LOADING_FAILED instead of being thrown.
     */
    override fun configure(dataManager: DataManager, configurationModel: StaticModel) {
        try {
            super.configure(dataManager, configurationModel)

            require(configurationModel is ScanPartModel) {
                "Configuration model should be an instance of " +
                    "ScanPartModel"
            }

            featureModel = dataManager.get(CDNFeatureModel::class.java)
        } catch (e: Exception) {
            publishError(Error(ErrorCase.OCR_LOADING_FAILED))
        }
    }

    override fun init() {
        super.init()

        // The local value times initialization, while the field below is reset to -1 so no old
        // hold-still period carries over.
        val startTimeMs = SystemClock.uptimeMillis()

        previewWidth = previewProperties?.preview?.width ?: 0
        previewHeight = previewProperties?.preview?.height ?: 0
        this.startTimeMs = -1L
        // A new executor is made on each init because cancel shuts the previous one down.
        executor = Executors.newSingleThreadExecutor()
        busy = AtomicBoolean(false)

        // A missing feature model or a missing "docfinderModel" entry triggers a fallback, and
        // init stops before loading anything.
        val featureModel = featureModel
        if (featureModel == null) {
            reportModelUnavailable()
            return
        }

        if (!featureModel.has("docfinderModel")) {
            reportModelUnavailable()
            return
        }

        val device = DEVICE
        val threads = 4

        // A failed corner detector already triggered the fallback, so init stops before the
        // classifier and frame observation start.
        if (!loadCornerDetector(featureModel, device, threads)) return

        // Classifier loading failures are logged but do not stop initialization.
        loadOnDeviceClassifier(featureModel, device, threads)

        initFrameObserver()

        val initTime = SystemClock.uptimeMillis() - startTimeMs
        // Kept so that the stats file written at capture starts with the initialization time.
        statusText = "Initialization: $initTime ms"

        Analytics.add(MobileEvents.performance("DocFinderClient", MetaInfo().apply { put("initTime", initTime) }))
        Log.v(TAG, statusText)
    }

    private fun disableDocFinder() {
        // Stores a fresh ExtractionModeModel with DocFinder disabled, replacing any stored
        // instance of that type.
        dataManager?.put(ExtractionModeModel::class.java, ExtractionModeModel().apply {
            setDocFinderEnabled(false)
        })
        Log.w(TAG, "Disabled DocFinder for the session due to fallback")
    }

    private fun reportModelUnavailable() {
        Analytics.add(MobileEvents.misc("docFinderModelNotAvailable"))
        triggerFallback(IxrerexFallbackReason.LOW_PERFORMANCE)
    }

    private fun initFrameObserver() {
        synchronized(frameRateLock) {
            frameRates.clear()
        }

        // Throws when no data manager or SettingsModel is present, so configure must have stored
        // the settings first.
        val settingsModel = dataManager?.get(SettingsModel::class.java)
            ?: throw UnsupportedOperationException("g must be configured before initialising!")

        // Settings hold the sampling time in milliseconds, and the observer takes nanoseconds; for
        // example 2000 ms becomes 2,000,000,000 ns.
        val samplingTimeNs = TimeUnit.NANOSECONDS.convert(
            settingsModel.docFinderSamplingTimeInMs,
            TimeUnit.MILLISECONDS
        )

        frameRateThreshold = settingsModel.docFinderFrameRateThreshold
        violationLimit = settingsModel.docFinderViolationLimit

        startFrameRateObservation(samplingTimeNs, this, FrameRateObserver.THREAD.WORKER)

        Log.d(TAG, "Frame rate observation initialised with\n$frameRateThreshold FPS threshold\n" +
            "$samplingTimeNs Ns sampling time\n$violationLimit violation limit")
    }

    /**
     * Passing samples lower the failure count, clamped to 0..violationLimit, and failing samples
     * raise it. With a limit of 3, the sequence fail, fail, pass, fail, fail counts 1, 2, 1, 2, 3,
     * and the last failure triggers the fallback and disables DocFinder.
     */
    override fun onFramesSampled(frameTimingsInNs: List<Long>) {
        val medianFramePeriodInNs = FrameRateUtils
            .getFrameRateFromSample(frameTimingsInNs, 1_000_000_000L)

        synchronized(frameRateLock) {
            frameRates.add(medianFramePeriodInNs)
        }

        if(FrameRateUtils.checkThresholdForFrameRate(medianFramePeriodInNs, frameRateThreshold)) {
            Log.d(TAG, "Frame Rate is $medianFramePeriodInNs, threshold is $frameRateThreshold")
            thresholdFailures -= 1
            thresholdFailures = thresholdFailures.coerceIn(0, violationLimit)
        } else {
            Log.w(TAG, "Threshold failure: Frame Rate is $medianFramePeriodInNs, " +
                "threshold is $frameRateThreshold")

            thresholdFailures += 1
            if(thresholdFailures >= violationLimit) {
                Log.w(TAG, "Threshold failures reached the amount of " +
                    "$thresholdFailures, falling back to other extraction method")

                Analytics.add(MobileEvents.misc("docFinderFrameRateFallback"))
                triggerFallback(IxrerexFallbackReason.LOW_PERFORMANCE)
                disableDocFinder()
            }
        }
    }

    /**
     * Returns a default FramePerformance when no samples exist, which also avoids averaging an
     * empty list; otherwise it reports average, min and max and clears the samples so each call
     * covers only the period since the last read.
     */
    override fun getFramePerformance(): ExtractionClient.FramePerformance {
        synchronized(frameRateLock) {
            val frameRateAverage = frameRates.average()
            val frameRateMin = frameRates.minOrNull()
            val frameRateMax = frameRates.maxOrNull()

            if (frameRateMin == null || frameRateMax == null) {
                return ExtractionClient.FramePerformance()
            }
            frameRates.clear()
            return ExtractionClient.FramePerformance(
                frameRateAverage,
                frameRateMin,
                frameRateMax,
            )
        }
    }

    override fun process(
        imageSource: ImageSource,
        previewProperties: PreviewProperties,
        metaData: Frame.MetaData,
        extractionArea: Rect,
    ) {
        // The lock covers the synchronous crop and submission only, because the recognition
        // callback runs later from the main-thread handler.
        synchronized(lock) {
            val start = SystemClock.uptimeMillis()
            try {
                cropAndRecognize(
                    imageSource,
                    previewProperties,
                    metaData,
                    extractionArea,
                ) { recognitions ->
                    if (busy.get()) return@cropAndRecognize cleanImages(imageSource)
                    detectionTimes.add(SystemClock.uptimeMillis() - start)
                    // Corners are mapped into surface coordinates by centering the extraction
                    // area; for example, a surface width of 1080 and an area width of 900 give an
                    // x offset of 90.
                    val cornerPoints = buildCornerPoints(
                        recognitions,
                        extractionArea.width(),
                        extractionArea.height(),
                        abs(previewProperties.surface.width - extractionArea.width()
                            ) / 2,
                        abs(previewProperties.surface.height - extractionArea.height()
                            ) / 2,
                    )

                    // When isValid returns true, the reference corners are cleared and the center
                    // hint is published instead of any position checks.
                    if (cornerPoints.isValid()) {
                        setCornerPoints(CornerPoints())
                        publishUpdate(build(ExtractionUpdateState.centerId, null))
                    } else if (validatePosition(cornerPoints, metaData.isPortrait || DeviceRotationManager.isTabletDevice(context))) {
                        // Corners count as stable when their average distance from the reference
                        // is under 10% of the top edge; with a 200 px top edge, movement under 20
                        // px keeps the hold-still timer running.
                        if (this.cornerPoints.averageDistance(cornerPoints) < cornerPoints.topEdge * .1f) {
                            if (startTimeMs < 0) {
                                startTimeMs = SystemClock.uptimeMillis()
                            }
                            publishUpdate(build(
                                CaptureStatus.START,
                                cornerPoints.getPoints(),
                            ))
                            publishUpdate(build(ExtractionUpdateState.holdStill, null))
                        } else {
                            // Movement beyond the tolerance makes these corners the new reference,
                            // and setCornerPoints resets the timer.
                            setCornerPoints(cornerPoints)
                        }
                    } else {
                        setCornerPoints(cornerPoints)
                    }
                    // Capture fires after 1500 ms of stable frames, and busy is set first so no
                    // other frame starts a capture.
                    if (startTimeMs > 0 && SystemClock.uptimeMillis() - startTimeMs >= 1500) {
                        busy.set(true)
                        startTimeMs = -1

                        // Recomputed in cropped-image pixels with no offset, because dewarping
                        // works on the cropped image and not on the surface.
                        val imageSourceCroppedCorners = buildCornerPoints(
                            recognitions,
                            cropRect.width(),
                            cropRect.height(),
                            0,
                            0,
                        )
                        Log.d(TAG, "imageSourceCroppedCorners: $imageSourceCroppedCorners")
                        val source = croppedImageSource
                        source?.let {
                            captureImage(it, imageSourceCroppedCorners)
                        } ?: kotlin.run {
                            cleanImages(imageSource, source)
                            return@cropAndRecognize setResult(false)
                        }
                        // The cropped source is not cleaned here because dewarpAndSave still uses
                        // it and cleans it afterwards.
                        cleanImages(imageSource)
                        return@cropAndRecognize setResult(true)
                    }
                    cleanImages(imageSource, croppedImageSource)
                    Log.v(TAG, "Timecost Bitmap-Transformation, Inference, Validity: ${SystemClock.uptimeMillis() - start} ms")
                    setResult(false)
                }
            } catch (e: Exception) {
                Log.e(TAG, e)
                cleanImages(imageSource, croppedImageSource)
                setResult(false)
            }
        }
    }

    override fun shouldFeed(): Boolean {
        // Frames are only fed once the corner detector reports ready; a null detector means no
        // frames.
        synchronized(lock) { return cornerDetector?.isReady() == true }
    }

    override fun cancel() {
        synchronized(lock) {
            super.cancel()
            detectionTimes.clear()
            startTimeMs = -1
            // Pending detection and dewarp jobs are dropped; init creates a new executor.
            executor?.shutdownNow()
            cornerDetector?.cancel()
            documentClassifier?.cancel()
        }
    }

    override fun destroy() {
        synchronized(lock) {
            super.destroy()
            cornerDetector?.destroy()
            documentClassifier?.destroy()
        }
    }

    /**
     * The detector must return exactly eight values, each in 0..1, read as x,y pairs for four
     * corners in order; anything else yields an empty CornerPoints. For example, a value of 0.5
     * with width 400 and offset 40 maps to 240.
     */
    private fun buildCornerPoints(recognitions: List<BaseDetector.CornerRecognition>, width: Int, height: Int, offsetX: Int, offsetY: Int): CornerPoints {
        if (recognitions.size != 8 || !recognitions.all { it.value in 0f..1f }) return CornerPoints()
        val cornerPoints = mutableListOf<PointF>()
        for (i in 0 until 4) {
            cornerPoints.add(i, PointF(
                recognitions[i * 2].value * width + offsetX,
                recognitions[i * 2 + 1].value * height + offsetY,
            ))
        }
        return CornerPoints(cornerPoints[0], cornerPoints[1], cornerPoints[2], cornerPoints[3])
    }

    private fun loadOnDeviceClassifier(model: CDNFeatureModel, device: BaseDetector.Device, threads: Int) {
        val settingsModel = dataManager?.get(SettingsModel::class.java)
            ?: throw UnsupportedOperationException("g must be configured before initialising!")
        // The on-device classifier is only loaded when analytics is enabled, since its output is
        // only logged and reported.
        if (settingsModel.isAnalyticsEnabled) {
            val encryptedEntry = model.get("classifierOnDevice")
            try {
                documentClassifier = createClassifier(
                    requireNotNull(encryptedEntry) { "Could not find encrypted model classifierOnDevice" },
                    device,
                    threads,
                ) as DocumentClassifier
            } catch (e: Exception) {
                if (encryptedEntry?.isAssetFile == true && DeviceUtil.isDebug(context)) {
                    Log.w(TAG, "Asset model ${encryptedEntry.name} could not be loaded.")
                }
                Log.e(TAG, "Failed to create classifierOnDevice classifier.", e)

                // The failed entry is cleaned from the feature model; unlike the corner detector,
                // no fallback is triggered.
                model.clean("classifierOnDevice")
                Analytics.add(MobileEvents.misc("classifierOnDeviceLoadingFailed"))
            }
        }
    }

    /**
     * Returns false after cleaning the model entry, reporting analytics and triggering the
     * low-performance fallback, so the caller stops initialization.
     */
    private fun loadCornerDetector(model: CDNFeatureModel, device: BaseDetector.Device, threads: Int): Boolean {
        val encryptedEntry = model.get("docfinderModel")
        var success = true
        try {
            cornerDetector = createClassifier(
                requireNotNull(encryptedEntry) { "Could not find encrypted model for docfinderModel" },
                device,
                threads,
            ) as CornerDetector
        } catch (e: Exception) {
            success = false

            if (encryptedEntry?.isAssetFile == true && DeviceUtil.isDebug(context)) {
                Log.w(TAG, "Asset model ${encryptedEntry.name} could not be loaded.")
            }
            Log.e(TAG, "Failed to create docfinderModel classifier.", e)

            model.clean("docfinderModel")
            Analytics.add(MobileEvents.misc("docFinderLoadingFailed"))
            triggerFallback(IxrerexFallbackReason.LOW_PERFORMANCE)
        }
        return success
    }

    private fun createClassifier(entry: CDNEncryptedEntry, device: BaseDetector.Device, threads: Int): BaseDetector? {
        val start = SystemClock.uptimeMillis()
        Log.v(TAG, "Creating $entry classifier (device=%s, numThreads=%d) $device, $threads")

        val settingsModel = dataManager?.get(SettingsModel::class.java)
        // The model init timeout falls back to 5000 ms when no settings are stored.
        val timeoutInMs = settingsModel?.docFinderModelInitTimeoutInMs ?: 5000L
        val classifier = BaseDetector.create(entry, device, threads, timeoutInMs)

        val time = SystemClock.uptimeMillis() - start
        Log.v(TAG, "$entry classifier creation time: $time")
        return classifier
    }

    private fun cropAndRecognize(
        imageSource: ImageSource,
        previewProperties: PreviewProperties,
        metaData: Frame.MetaData,
        previewExtractionArea: Rect,
        callback: (List<BaseDetector.CornerRecognition>) -> Unit,
    ) {
        // Passed to centerCropImageSource as is; its -1 values are not read here.
        val dewarpingCorrectionSize = Size(-1, -1)
        // Frames are processed only while data extraction is active and no capture is running;
        // otherwise the frame is cleaned and reported as unsuccessful right away.
        if (dataExtractionActive.get() && !busy.get()) {
            croppedImageSource = CameraUtils.centerCropImageSource(
                imageSource,
                previewProperties,
                metaData,
                previewExtractionArea,
                1f,
                dewarpingCorrectionSize,
            )
            // The crop rect is derived from the cropped image's own size and later maps detections
            // into cropped-image pixels for dewarping.
            cropRect = CameraUtils.determineCropRect(
                Rect(0, 0, croppedImageSource?.Width() ?: 0, croppedImageSource?.Height() ?: 0), 1f
            )
            Log.v(TAG, "cropped rgb; width: ${croppedImageSource?.Width()} and height: ${croppedImageSource?.Height()}")
            // The corner model gets a fixed 224x224 input. If the bitmap conversion yields null or
            // the executor is null, the elvis branch cleans both images and reports failure.
            croppedImageSource?.let {source ->
                CameraUtils.rgb2bitmap(
                    source,
                    224,
                    224,
                    0,
                )
            }?.let { croppedBitmap ->
                executor?.execute { runDetection(this@DocFinderClient, croppedBitmap, callback) }
            } ?: run {
                cleanImages(imageSource, croppedImageSource)
                setResult(false)
            }
        } else {
            cleanImages(imageSource)
            setResult(false)
        }
    }

    private fun captureImage(croppedImageSourceCorners: ImageSource, imageSourceCroppedCorners: CornerPoints) {
        // Detection timing stats are written and cleared only when verbose logging is on;
        // otherwise detectionTimes keeps growing until cancel clears it.
        if (Log.isLogEnabledForLevel(Log.LogLevel.VERBOSE)) {
            val numCorrectImages = detectionTimes.size
            val avg = detectionTimes.average()
            val max = detectionTimes.maxOrNull()
            val min = detectionTimes.minOrNull()
            val header = "Detections: $numCorrectImages\nAvg: $avg\nMax: $max ; Min: $min"
            val body = detectionTimes.joinToString(", ")
            LogUtils.logInfoInSubfolder("$statusText\n$header\n$body", TAG, "${SystemClock.uptimeMillis()}_stats.txt")
            detectionTimes.clear()
        }

        // The empty START update clears the drawn corners before the shot-taken state is
        // published.
        publishUpdate(build(CaptureStatus.START, emptyList<PointF>()))
        publishUpdate(build(ExtractionUpdateState.shotTaken, extractionFrameData))

        // Dewarping is queued on the same executor as detection, so it waits for any detection
        // already submitted.
        executor?.execute {
            dewarpAndSave(
                imageSourceCroppedCorners,
                croppedImageSourceCorners,
                this@DocFinderClient,
            )
        }
    }

    /**
     * Every corner update also resets the hold-still timer and replaces the stability reference.
     */
    private fun setCornerPoints(cornerPoints: CornerPoints) {
        publishUpdate(build(CaptureStatus.UPDATE, cornerPoints.getPoints()))
        startTimeMs = -1
        this.cornerPoints = cornerPoints
    }

    private fun validatePosition(cornerPoints: CornerPoints, portrait: Boolean): Boolean {
        return extractionArea.run {
            // The comparison returns -1 when the document is too small for the extraction area and
            // 1 when it is too large; other results go on to shape checks.
            when (cornerPoints.compareWithExtraction(portrait, this, 0.12f, 0.32f)) {
                -1 -> {
                    publishUpdate(build(ExtractionUpdateState.moveCloser, null))
                    false
                }
                1 -> {
                    publishUpdate(build(ExtractionUpdateState.tooClose, null))
                    false
                }
                else -> {
                    // Both the side-uniformity and rectangularity checks give the same
                    // holdStraight hint.
                    if (!cornerPoints.hasUniformSides()) {
                        publishUpdate(build(ExtractionUpdateState.holdStraight, null))
                        return false
                    }
                    if (!cornerPoints.isRectangular()) {
                        publishUpdate(build(ExtractionUpdateState.holdStraight, null))
                        return false
                    }
                    true
                }
            }
        }
    }

    private fun classifyImage(image: Bitmap) {
        //Fixed size input for the classifier
        val scaledImage = Bitmap.createScaledBitmap(image, 224, 224, false)
        classifyAsync(scaledImage) { documentClassifyModel ->
            val resultMsg = StringBuilder()
                .append("Country = " + documentClassifyModel.countryResult.label + " \n")
                .append("IDType = " + documentClassifyModel.idTypeResult.label + "\n" )
                .append("Side = " + documentClassifyModel.sideResult.label + "\n")

            Log.i(TAG, "Final result: \n$resultMsg")
            Log.i(TAG, "${documentClassifyModel.countryResult.label} | " +
                "${documentClassifyModel.idTypeResult.label} | ${documentClassifyModel.sideResult.label}")

            // The detected ID type label is stored as fileName.
            fileName = documentClassifyModel.idTypeResult.label
            logClassification(documentClassifyModel)
        }
    }

    /**
     * Classification runs synchronously on the calling thread, here the executor thread; only the
     * callback is posted to the main thread, and any exception is logged and skips the callback.
     */
    private fun classifyAsync(image: Bitmap, callback: (DetectionResult) -> Unit) {
        try {
            val result = documentClassifier?.classify(image) ?: DetectionResult()

            mainThreadHandler.post { callback(result) }
        } catch (e: Exception) {
            Log.w(TAG, e)
        }
    }

    private fun logClassification(documentClassifyModel: DetectionResult) {
        // Top results may be absent, so null values can be put into the analytics metadata.
        val idType = documentClassifyModel.idTypeResult.topResult?.value
        val side = documentClassifyModel.sideResult.topResult?.value
        val country = documentClassifyModel.countryResult.topResult?.value
        val file = featureModel?.get("classifierOnDevice")?.name

        Analytics.add(MobileEvents.misc("classifierOnDevice", MetaInfo().apply {
            put("idType", idType)
            put("side", side)
            put("country", country)
            put("file", file)
        }))
    }

    companion object {
        val TAG: String = "g"
        val DEVICE = BaseDetector.Device.CPU

        private fun runDetection(
            documentDetector: DocFinderClient,
            croppedBitmap: Bitmap,
            callback: (cornerRecognitions: List<BaseDetector.CornerRecognition>) -> Unit,
        ) {
            // With no corner detector the list is empty, and buildCornerPoints then returns an
            // empty CornerPoints.
            val cornerRecognitions: List<BaseDetector.CornerRecognition> =
                documentDetector.cornerDetector?.detectCorners(croppedBitmap) ?: emptyList()
            documentDetector.mainThreadHandler.post {
                invokeCallback(
                    callback,
                    cornerRecognitions,
                )
            }
        }

        private fun invokeCallback(
            callback: (cornerRecognitions: List<BaseDetector.CornerRecognition>) -> Unit,
            cornerRecognitions: List<BaseDetector.CornerRecognition>,
        ) {
            callback(cornerRecognitions)
        }

        /**
         * Padding uses the same 0.12 and 0.32 factors passed to compareWithExtraction, split over
         * both sides. For a 500 px top edge and a 300 px left edge, the pads are 30 and 48, and
         * the output is 560 by 396.
         */
        private fun dewarpAndSave(
            cornerPoints: CornerPoints,
            processedRGB: ImageSource,
            documentDetector: DocFinderClient
        ) {
            val padHorizontal = cornerPoints.topEdge * 0.12f / 2
            val padVertical = cornerPoints.leftEdge * 0.32f / 2

            val dewarped = CameraUtils.dewarp(
                processedRGB,
                cornerPoints.tL,
                cornerPoints.tR,
                cornerPoints.bR,
                cornerPoints.bL,
                padHorizontal,
                padVertical,
                Size(
                    (cornerPoints.topEdge + padHorizontal * 2).toInt(),
                    (cornerPoints.leftEdge + padVertical * 2).toInt(),
                ),
            )
            // Classification runs before the image is published, so classification analytics are
            // sent during capture; the cropped source is cleaned only after the result is
            // published.
            documentDetector.classifyImage(dewarped)
            documentDetector.publishUpdate(build(ExtractionUpdateState.saveImage, dewarped))
            documentDetector.publishResult(null)

            documentDetector.cleanImages(processedRGB)
        }
    }
}

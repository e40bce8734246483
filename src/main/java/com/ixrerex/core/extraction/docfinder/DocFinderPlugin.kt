/*
 * Supplies a corner-detection extraction client and matching corner overlay to the extraction
 * plugin framework, gated on a downloadable model. isUsable reports the plugin usable only when
 * the CDN feature registry has the corner detection model and the extraction mode enables it.
 * preload asks that registry to load the model, plus the classifier model when analytics are on.
 * Both paths report analytics events, and the shared companion keys tie loading to the later
 * availability check.
 */
package com.ixrerex.core.extraction.docfinder

import androidx.annotation.Keep

import com.ixrerex.analytics.Analytics
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.cdn.CDNFeatureModel
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.models.ExtractionModeModel
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.models.SettingsModel
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin
import com.ixrerex.core.provider.TimeoutProvider

import ixrerex.detection.CornerOverlay
import ixrerex.detection.DocFinderClient

/**
 * Keeps this class and its name through R8/ProGuard shrinking.
 */
@Keep
class DocFinderPlugin : ExtractionPlugin {
    override val version: String = "4.6.0 (1)"

    /**
     * A new client is built on every call; nothing is cached here.
     */
    override fun getExtractionClient(mobileContext: MobileContext): ExtractionClient =
        DocFinderClient(mobileContext)

    override fun getOverlay(mobileContext: MobileContext): Overlay =
        CornerOverlay(mobileContext)

    override fun isUsable(controller: Controller, scanPartModel: ScanPartModel): Boolean =
        when {
            // Model availability is checked first, so the mode flag is read only when the model is
            // present.
            !controller.dataManager.get(CDNFeatureModel::class.java).has(CORNER_DETECTION_MODEL) -> {
                Analytics.add(MobileEvents.misc("docFinderModelNotAvailable"))
                false
            }

            !controller.dataManager.get(ExtractionModeModel::class.java).docFinderEnabled -> {
                Analytics.add(MobileEvents.misc("docFinderModelNotAvailable"))
                false
            }
            else -> true
        }

    override fun preload(controller: Controller) {
        super.preload(controller)

        // The settings model is used through its TimeoutProvider type only to supply the CDN
        // source.
        val settings: TimeoutProvider = controller.dataManager.get(SettingsModel::class.java)
        val featureModel = controller.dataManager.get(CDNFeatureModel::class.java)

        // download model
        featureModel.load(CORNER_DETECTION_MODEL, settings.cdn);
        // A null entry fails the == true test, so a model that did not load counts as not bundled.
        if (featureModel.get(CORNER_DETECTION_MODEL)?.isAssetFile == true) {
            Analytics.add(MobileEvents.misc("docFinderInBundle"))
        }

        // The classifier model is fetched only for analytics, so it is skipped entirely when
        // analytics are disabled.
        if (controller.dataManager.get(SettingsModel::class.java).isAnalyticsEnabled) {
            featureModel.load(CLASSIFIER_MODEL, settings.cdn)
            if (featureModel.get(CLASSIFIER_MODEL)?.isAssetFile == true) {
                Analytics.add(MobileEvents.misc("classifierOnDeviceInBundle"))
            }
        }
    }

    override fun unload() {
        super.unload()
    }

    /**
     * These keys must match between preload and isUsable, or the availability check never sees the
     * loaded model.
     */
    companion object {
        const val CLASSIFIER_MODEL = "classifierOnDevice"
        const val CORNER_DETECTION_MODEL = "docfinderModel"
    }
}

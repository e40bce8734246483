/*
 * Asks Environment.extractFile for two card-detection resources tied to LinefinderEnvironment,
 * each passed a fixed hex string and saved with an .xml suffix.
 */
package ixrerex.linefinder

import android.content.Context

import com.ixrerex.core.environment.Environment
import com.ixrerex.core.extraction.linefinder.environment.LinefinderEnvironment

object CardDetectorSetup {
    /**
     * Both extractions run one after the other on the calling thread, and any failure comes
     * straight from extractFile, since nothing here catches it.
     */
    fun extractModels(context: Context) {
        Environment.extractFile(
            context,
            LinefinderEnvironment::class.java,
            "card_detector/card_detection_engine",
            "55008866990a7ac4b4eb782d8110a1d54e9d9725e814f41c23e12421ab73d664",
            ".xml"
        )
        Environment.extractFile(
            context,
            LinefinderEnvironment::class.java,
            "card_detector/fast_findcard_config",
            "883c940b7493ee4322cc1f30cbdb079226245a520905acb1a5f48bcdd82710f7",
            ".xml"
        )
    }
}

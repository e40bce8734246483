package com.ixrerex.core.extraction.mrz

import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin
import ixrerex.mrz.MrzExtractionClient
import ixrerex.mrz.MrzOverlay

class MrzPlugin : ExtractionPlugin {

    /**
     * Gets the version of the plugin
     */
    override val version: String = "4.6.0 (1)"

    /**
     * Creates a new [ExtractionClient] instance that will handle the extraction logic
     * in this plugin
     */
    override fun getExtractionClient(mobileContext: MobileContext): ExtractionClient? {
        // Builds a new client on every call and never returns null, despite the nullable return
        // type.
        return MrzExtractionClient(mobileContext)
    }

    /**
     * Creates a new [Overlay] instance that will manage the UI interaction of the extraction
     */
    override fun getOverlay(mobileContext: MobileContext): Overlay? {
        // Likewise builds a fresh overlay from the same caller-supplied MobileContext on each
        // call.
        return MrzOverlay(mobileContext)
    }
}

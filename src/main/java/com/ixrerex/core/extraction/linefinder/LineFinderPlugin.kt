/*
 * Supplies a line-finder extraction client and overlay to the plugin framework. Usability,
 * preloading and unloading all fall through to the ExtractionPlugin defaults, so this plugin
 * downloads no model and adds no gating of its own. Each accessor call builds a fresh instance.
 */
package com.ixrerex.core.extraction.linefinder

import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.overlay.Overlay
import com.ixrerex.core.plugins.ExtractionPlugin

import ixrerex.linefinder.LineFinderClient
import ixrerex.linefinder.LineFinderOverlay

class LineFinderPlugin : ExtractionPlugin {
    override val version: String = "4.6.0 (1)"

    override fun getExtractionClient(mobileContext: MobileContext): ExtractionClient {
        return LineFinderClient(mobileContext)
    }

    override fun getOverlay(mobileContext: MobileContext): Overlay {
        return LineFinderOverlay(mobileContext)
    }

    override fun isUsable(controller: Controller, model: ScanPartModel): Boolean {
        return super.isUsable(controller, model)
    }

    override fun preload(controller: Controller) {
        super.preload(controller)
    }

    override fun unload() {
        super.unload()
    }
}

package com.ixrerex.core.plugins

import com.ixrerex.core.Controller
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionClient
import com.ixrerex.core.models.ScanPartModel
import com.ixrerex.core.overlay.Overlay
import ixrerex.core.Plugin

/**
 * A way of capturing a document part from camera frames: its extraction client and the overlay
 * that goes with it. Plugins that need models fetch them in preload.
 */
interface ExtractionPlugin : Plugin {
    val version: String?

    fun getExtractionClient(mobileContext: MobileContext): ExtractionClient?

    fun getOverlay(mobileContext: MobileContext): Overlay?

    /** Whether the plugin can capture this part in this session; by default it always can. */
    fun isUsable(controller: Controller, scanPartModel: ScanPartModel): Boolean = true

    /** Fetches what the plugin needs before its first use; by default there is nothing to fetch. */
    fun preload(controller: Controller) = Unit

    override fun unload() = Unit
}

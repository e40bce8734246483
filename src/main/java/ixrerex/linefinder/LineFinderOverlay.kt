package ixrerex.linefinder

import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.core.extraction.ExtractionUpdateState
import com.ixrerex.core.overlay.JVisionOverlay

/**
 * The card frame for line finder scans: the wide border shows while the card is held still and
 * goes away when it moves or the overlay is reset.
 */
class LineFinderOverlay(context: MobileContext) : JVisionOverlay(context) {
    override fun update(eui: ExtractionUpdateInterface<*>?) {
        largeBorderPaint.alpha = when (eui?.state) {
            ExtractionUpdateState.holdStill, ExtractionUpdateState.shotTaken -> 255
            else -> 0
        }
    }
}

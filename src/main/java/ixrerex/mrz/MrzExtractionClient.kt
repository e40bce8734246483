package ixrerex.mrz

import android.graphics.Bitmap
import android.graphics.RectF
import com.ixrerex.core.MobileContext
import com.ixrerex.core.extraction.ExtractionUpdateInterface
import com.ixrerex.commons.log.Log
import ixrerex.linefinder.LineFinderClient
import kotlin.math.abs

/**
 * Captures the data page of a passport or visa once it is held steady, looking at the machine-
 * readable zone at the bottom of the page: the capture waits until that zone shows the dense rows
 * of characters it should, and the zone's rows are reported for the debug overlay.
 */
class MrzExtractionClient(context: MobileContext) : LineFinderClient(context) {

    override val holdMillis = 1000L

    override fun init() {
        try {
            MrzFileExtractor.extractAssets(context)
        } catch (e: Exception) {
            Log.w("MrzExtractionClient", e)
        }
        super.init()
    }

    override fun onSteadyFrame(area: Bitmap, thumbnail: IntArray): Boolean {
        val zoneTop = (area.height * (1 - ZONE_SHARE)).toInt()
        val rows = textRows(area, zoneTop)
        publishUpdate(ExtractionUpdateInterface.build(MrzUpdateStates.largeBorderVisible, rows.size >= 2))
        publishUpdate(ExtractionUpdateInterface.build(MrzUpdateStates.debugRoi, RectF(0f, zoneTop.toFloat(), area.width.toFloat(), area.height.toFloat())))
        publishUpdate(ExtractionUpdateInterface.build(MrzUpdateStates.debugRects, ArrayList(rows)))
        return rows.size >= 2
    }

    /** Horizontal bands of the zone with strong light-dark changes, as text rows have. */
    private fun textRows(area: Bitmap, zoneTop: Int): List<RectF> {
        val rows = mutableListOf<RectF>()
        var bandStart = -1
        val step = (area.width / 64).coerceAtLeast(1)
        for (y in zoneTop until area.height) {
            var edges = 0
            var x = 0
            while (x + step < area.width) {
                if (abs(luma(area.getPixel(x, y)) - luma(area.getPixel(x + step, y))) > EDGE) edges++
                x += step
            }
            val isText = edges > TEXT_EDGES
            if (isText && bandStart < 0) bandStart = y
            if (!isText && bandStart >= 0) {
                if (y - bandStart > 2) rows.add(RectF(0f, bandStart.toFloat(), area.width.toFloat(), y.toFloat()))
                bandStart = -1
            }
        }
        if (bandStart >= 0 && area.height - bandStart > 2) rows.add(RectF(0f, bandStart.toFloat(), area.width.toFloat(), area.height.toFloat()))
        return rows
    }

    private fun luma(c: Int) = ((c shr 16) and 0xff) * 299 / 1000 + ((c shr 8) and 0xff) * 587 / 1000 + (c and 0xff) * 114 / 1000

    private companion object {
        const val ZONE_SHARE = 0.3
        const val EDGE = 40
        const val TEXT_EDGES = 12
    }
}

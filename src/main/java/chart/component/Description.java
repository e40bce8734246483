/*
 * Chart description label with fixed text and right alignment. It keeps the base offsets but
 * lowers the text size to 8dp.
 */
package chart.component;

import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

/**
 * Description label of the chart.
 */
public final class Description extends ComponentBase {

    public final String description = "Description Label";
    public final Paint.Align textAlign = Paint.Align.RIGHT;

    public Description() {
        super();
        // default size
        textSize = Utils.convertDpToPixel(8f);
    }
}

package chart.component;

import android.graphics.Paint;

import d2.Utils2;

/**
 * Description label of the chart.
 */
public final class Description extends ComponentBase {

    public final String description = "Description Label";
    public final Paint.Align textAlign = Paint.Align.RIGHT;

    /**
     * Only textSize is overridden here. The offsets keep the base raw values and are not converted
     * from dp.
     */
    public Description() {
        super();
        // default size
        textSize = Utils2.convertDpToPixel(8f);
    }
}

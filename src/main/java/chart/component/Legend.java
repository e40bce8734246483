/*
 * Legend settings for a chart. Spacing, size and alignment are fixed, while entries, orientation,
 * form and the draw-inside flag can be changed. neededWidth, neededHeight, textHeightMax and the
 * three calculated lists start at zero or empty.
 */
package chart.component;

import com.github.mikephil.charting.components.Legend.LegendDirection;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment;
import com.github.mikephil.charting.components.Legend.LegendOrientation;
import com.github.mikephil.charting.components.Legend.LegendVerticalAlignment;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;

public final class Legend extends ComponentBase {

    /**
     * Starts as an empty array rather than null, so loops over it need no null check.
     */
    public LegendEntry[] entries = new LegendEntry[] {};
    public final LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    public final LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside = false;
    public final LegendDirection direction = LegendDirection.LEFT_TO_RIGHT;
    public LegendForm form = LegendForm.SQUARE;
    public final float formSize = 8f;
    public final float xEntrySpace = 3f;
    public final float yEntrySpace = 6f;
    public final float formToTextSpace = 5f;
    public final float stackSpace = 3f;
    public final float maxSizePercent = 0.95f;
    public float neededWidth = 0.f;
    public float neededHeight = 0.f;
    public float textHeightMax = 0.f;

    /**
     * The list references are final, so only their contents can change; each starts with room for
     * 16 items.
     */
    public final ArrayList calculatedLabels = new ArrayList<>(16);
    public final ArrayList calculatedLineSizes = new ArrayList<>(16);
    public final ArrayList calculatedLabelSizes = new ArrayList<>(16);

    /**
     * Converts the offsets to dp, with a smaller vertical offset (3dp) than horizontal (5dp).
     */
    public Legend() {
        textSize = Utils.convertDpToPixel(10f);
        xOffset = Utils.convertDpToPixel(5f);
        yOffset = Utils.convertDpToPixel(3f);
    }
}

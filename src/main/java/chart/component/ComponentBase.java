/*
 * Base for chart parts with an enabled flag, text offsets, text size and text colour. The offsets
 * default to a raw 5, and AxisBase and Legend replace them with dp-converted values in their
 * constructors.
 */
package chart.component;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/// 坐标或描述基类
public abstract class ComponentBase {
    public boolean enabled = true;
    public float xOffset = 5f;
    public float yOffset = 5f;
    public float textSize = Utils.convertDpToPixel(10f);
    public int textColor = Color.BLACK;

    public ComponentBase() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A disabled component is not drawn.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

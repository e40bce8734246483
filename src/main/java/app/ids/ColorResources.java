/*
 * Copies eleven colour resource ids from the app's generated R class under the same names, for the
 * chart renderers and markers. Each value is a resource id rather than an ARGB colour, so it must
 * still be resolved through resources before it can be drawn.
 */
package app.ids;

import com.ascendex.exchange.R;

/**
 * Colour resources of the k-line chart renderers and markers.
 */
public final class ColorResources {
    public static final int chart_line_markview_text = R.color.chart_line_markview_text;
    public static final int chart_line_select = R.color.chart_line_select;
    public static final int kline_candle_selector_bg = R.color.kline_candle_selector_bg;
    public static final int kline_candle_selector_shadow = R.color.kline_candle_selector_shadow;
    public static final int kline_candle_selector_text = R.color.kline_candle_selector_text;
    public static final int kline_marker_text = R.color.kline_marker_text;
    public static final int kline_marker_text_bg = R.color.kline_marker_text_bg;
    public static final int kline_module_bg_color = R.color.kline_module_bg_color;
    public static final int kline_quick_order_flag = R.color.kline_quick_order_flag;
    public static final int volume_green = R.color.volume_green;
    public static final int volume_red = R.color.volume_red;

    /**
     * Only the static ids are meant to be used; no instance is made.
     */
    private ColorResources() {
    }
}

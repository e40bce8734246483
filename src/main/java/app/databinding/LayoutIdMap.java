/*
 * Maps layout tags of the form "layout/<name>_0" to resource ids for two layouts. The map is
 * filled once at class load, and no instances are allowed.
 */
package app.databinding;

import com.ascendex.exchange.R;

import java.util.HashMap;

public final class LayoutIdMap {
    public static final HashMap layoutIds = new HashMap(2);

    static {
        layoutIds.put("layout/fragment_currency_introduction_0", R.layout.fragment_currency_introduction);
        layoutIds.put("layout/item_kline_indicator_0", R.layout.item_kline_indicator);
    }

    private LayoutIdMap() {
    }
}

/*
 * Caches one indicator grid cell's title and selected-flag views; IndicatorSelectAdapter stores it
 * as the item view's tag.
 */
package io.garvotix.exchange.kline.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class IndicatorHolder {
    
    public TextView titleView;
    public ImageView flagView;
    
    public IndicatorHolder() {
    }
}

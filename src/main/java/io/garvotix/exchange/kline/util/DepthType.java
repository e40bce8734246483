package io.garvotix.exchange.kline.util;

import com.ascendex.exchange.R;

/**
 * Which side of the order book is shown: DEF both sides, ASK only asks, BID only bids. Each type
 * carries the icon of the button that switches between them.
 */
public enum DepthType {
    DEF(R.drawable.svg_trade_depth_def),
    ASK(R.drawable.svg_trade_depth_sell),
    BID(R.drawable.svg_trade_depth_buy);

    private final int leftDrawable;

    DepthType(int leftDrawable) {
        this.leftDrawable = leftDrawable;
    }

    public int getLeftDrawable() {
        return leftDrawable;
    }

    /** The type the switch button moves to: DEF, then ASK, then BID, then DEF again. */
    public DepthType next() {
        return values()[(ordinal() + 1) % values().length];
    }
}

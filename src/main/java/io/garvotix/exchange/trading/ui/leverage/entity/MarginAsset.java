package io.garvotix.exchange.trading.ui.leverage.entity;

import java.io.Serializable;

/**
 * Margin settings of one asset: the leverage a margin pair of it starts with.
 */
public class MarginAsset implements Serializable {
    public String asset;
    public String initialLeverage;

    public String getAsset() {
        return asset;
    }

    public String getInitialLeverage() {
        return initialLeverage;
    }
}

package io.garvotix.exchange.kline.util;

import app.kline.ui.IndicatorSettings;

import io.garvotix.exchange.kline.ui.entity.KLineTime;

import java.util.ArrayList;

/**
 * K-line indicators. MA, EMA and BOLL are drawn on the main chart; VOL, MACD, KDJ, RSI and WR
 * below it. The label of each indicator is its own name.
 */
public enum MainDrawType {
    MA,
    EMA,
    BOLL,
    VOL,
    MACD,
    KDJ,
    RSI,
    WR;

    /**
     * Entries for the main-chart indicators, each checked as the stored settings say.
     */
    public static ArrayList<KLineTime> buildMainIndicators() {
        return build(MA, EMA, BOLL);
    }

    /**
     * Entries for the sub-chart indicators, each checked as the stored settings say.
     */
    public static ArrayList<KLineTime> buildSubIndicators() {
        return build(VOL, MACD, KDJ, RSI, WR);
    }

    private static ArrayList<KLineTime> build(MainDrawType... types) {
        ArrayList<KLineTime> list = new ArrayList<>();
        IndicatorSettings settings = IndicatorSettings.getInstance();
        for (MainDrawType type : types) {
            KLineTime item = new KLineTime(type.name());
            item.setStatus(type);
            item.setCheck(settings.isIndicatorSelected(type));
            list.add(item);
        }
        return list;
    }
}

/*
 * Builds a lookup table once, when the class loads, from each KTime constant's ordinal to a small
 * case number. A switch reads the table by ordinal, so its case labels do not depend on how the
 * enum is ordered. A constant with no entry reads as 0.
 */
package io.garvotix.exchange.trading.ui.futures;

import io.garvotix.exchange.kline.util.KTime;

// Maps enum ordinals to the case numbers used by switches on KTime.
public abstract class KTimeSwitchMap {
    /**
     * Indexed by KTime ordinal. For example, the slot for HOUR_1's ordinal holds 6 and WEEK_1's
     * holds 12.
     */
    public static final int[] K_TIME_ORDINAL_TO_CASE;

    static {
        // Sized to every KTime constant, so any ordinal is a valid index, and slots not written
        // stay 0.
        int[] timeMap = new int[KTime.values().length];
        // If a constant is absent from the KTime class loaded at run time, NoSuchFieldError is
        // caught and that slot keeps 0, so the remaining entries are still filled.
        try {
            timeMap[KTime.TIME_LINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.MINUTE_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.MINUTE_5.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.MINUTE_15.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.MINUTE_30.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.HOUR_1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.HOUR_2.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.HOUR_4.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.HOUR_6.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.HOUR_12.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.DAY_1.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            timeMap[KTime.WEEK_1.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        // Published only after every entry is written.
        K_TIME_ORDINAL_TO_CASE = timeMap;
    }
}

/*
 * Builds a table, sized to NotificationType.values(), that turns an ordinal into a fixed case
 * number: PRICE_RISES 1, RISES_UP 2, PRICE_DROP 3, H24_PRICE_DROP 4, H24_RISES_UP 5. Slots for any
 * other constant stay 0, so a switch over the table sends them to its default.
 */
package app.enums;

import io.garvotix.exchange.kline.ui.pricenoti.type.NotificationType;

/**
 * Switch-map helper for NotificationType.
 */
public abstract class NotificationTypeSwitchMap {
    /**
     * Indexed by ordinal, so the case numbers stay the same even if the enum's order changes.
     */
    public static final int[] NOTIFICATION_TYPE_ORDINAL_TO_CASE;

    static {
        NOTIFICATION_TYPE_ORDINAL_TO_CASE = new int[NotificationType.values().length];
        // Separate try blocks mean a constant absent at run time leaves only its own slot at 0.
        try {
            NotificationTypeSwitchMap.NOTIFICATION_TYPE_ORDINAL_TO_CASE[NotificationType.PRICE_RISES.ordinal()] = 1;
        }
        catch (NoSuchFieldError t) {}
        try {
            NotificationTypeSwitchMap.NOTIFICATION_TYPE_ORDINAL_TO_CASE[NotificationType.RISES_UP.ordinal()] = 2;
        }
        catch (NoSuchFieldError t2) {}
        try {
            NotificationTypeSwitchMap.NOTIFICATION_TYPE_ORDINAL_TO_CASE[NotificationType.PRICE_DROP.ordinal()] = 3;
        }
        catch (NoSuchFieldError t3) {}
        try {
            NotificationTypeSwitchMap.NOTIFICATION_TYPE_ORDINAL_TO_CASE[NotificationType.H24_PRICE_DROP.ordinal()] = 4;
        }
        catch (NoSuchFieldError t4) {}
        try {
            NotificationTypeSwitchMap.NOTIFICATION_TYPE_ORDINAL_TO_CASE[NotificationType.H24_RISES_UP.ordinal()] = 5;
        }
        catch (NoSuchFieldError t5) {}
    }
}

/*
 * Builds, once at class initialization, a lookup array that maps the ordinals of five C_TYPE
 * constants to case numbers 1 to 5, so a switch can branch on the array entry instead of on the
 * enum value.
 */
package app.kyc;

import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;

/**
 * Switch table from C_TYPE constants to case indices.
 */
public abstract class KycTypeSwitchMap {

    /**
     * The array is sized to the enum's value count, and any ordinal not assigned below stays 0.
     */
    public static final int[] C_TYPE_ORDINAL_TO_CASE = new int[C_TYPE.values().length];

    static {
        try {
            C_TYPE_ORDINAL_TO_CASE[C_TYPE.ID_CARD_BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            C_TYPE_ORDINAL_TO_CASE[C_TYPE.ID_CARD_FONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            C_TYPE_ORDINAL_TO_CASE[C_TYPE.ID_CARD_HOLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            C_TYPE_ORDINAL_TO_CASE[C_TYPE.PASSPORT_FONT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            C_TYPE_ORDINAL_TO_CASE[C_TYPE.PASSPORT_HOLD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}

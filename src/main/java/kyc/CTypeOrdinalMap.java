/*
 * Builds a table from each C_TYPE constant's ordinal to a case number from 1 to 5, so switch code
 * can branch on fixed small integers. Any ordinal not assigned stays 0.
 */
package kyc;

import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;

/**
 * Maps C_TYPE ordinals to the case index used when switching over C_TYPE.
 */
public abstract class CTypeOrdinalMap {
    /**
     * The array is sized to the number of C_TYPE constants, so every ordinal is a valid index.
     */
    public static final int[] SWITCH_MAP = new int[C_TYPE.values().length];

    static {
        // Each assignment is guarded on its own: if a constant is missing at runtime,
        // NoSuchFieldError is swallowed and the other entries are still filled.
        try {
            SWITCH_MAP[C_TYPE.PASSPORT_HOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[C_TYPE.PASSPORT_FONT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[C_TYPE.ID_CARD_HOLD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[C_TYPE.ID_CARD_FONT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[C_TYPE.ID_CARD_BACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}

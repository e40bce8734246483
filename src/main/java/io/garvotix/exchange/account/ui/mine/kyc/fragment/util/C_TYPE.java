package io.garvotix.exchange.account.ui.mine.kyc.fragment.util;

/**
 * The document photos KYC level 2 asks for: the front, back and held-up photo of an ID card, or
 * the front and held-up photo of a passport.
 */
public enum C_TYPE {
    ID_CARD_FONT,
    ID_CARD_BACK,
    ID_CARD_HOLD,
    PASSPORT_FONT,
    PASSPORT_HOLD
}

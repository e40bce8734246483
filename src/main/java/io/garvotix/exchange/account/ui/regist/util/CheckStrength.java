package io.garvotix.exchange.account.ui.regist.util;

/**
 * Password strength grades shown under a new password.
 */
public final class CheckStrength {

    private CheckStrength() {
    }

    /**
     * From no strength (empty input) up to strong.
     */
    public enum SCOPE_LEVEL {
        NONE,
        WEAK,
        MIDIUM,
        STRONG
    }
}

package io.garvotix.exchange.base.ui.verify;

/**
 * Where a verification code is sent: to the account's email or by SMS to its phone.
 */
public enum AuthSendType {
    EMAIL("email"),
    PHONE("sms");

    /**
     * The channel's name as requests carry it in "sendBy" and "verifiedBy".
     */
    public final String authValue;

    AuthSendType(String authValue) {
        this.authValue = authValue;
    }
}

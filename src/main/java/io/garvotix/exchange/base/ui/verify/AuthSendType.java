package io.garvotix.exchange.base.ui.verify;

/**
 * Where a verification code is sent: to the account's email or by SMS to its phone.
 */
public enum AuthSendType {
    EMAIL,
    PHONE
}

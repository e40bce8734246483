package io.garvotix.exchange.account.ui.invite.entity;

/**
 * Which account kind a referral figure or list covers. The value is what the server expects.
 */
public enum InviteType {
    ALL("all"),
    CASH("cash"),
    FUTURES("futures"),
    TRADED("traded"),
    NOTTRADE("notTraded");

    public final String value;

    InviteType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

package io.garvotix.exchange.account.entity;

/**
 * How an account was opened.
 */
public enum Registration {
    EMAIL("email"),
    PHONE("phone"),
    SUBUSER("subuser");

    public final String value;

    Registration(String value) {
        this.value = value;
    }

    /**
     * Maps the server's registration string; anything unknown counts as an email account.
     */
    public static Registration create(String value) {
        for (Registration registration : values()) {
            if (registration.value.equalsIgnoreCase(value == null ? "" : value)) {
                return registration;
            }
        }
        return EMAIL;
    }
}

package io.garvotix.exchange.home.ui.card.entity;

/**
 * The salt the answer to the boost card question is hashed with.
 */
public class BoostCardSalt {
    public String salt;

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }
}

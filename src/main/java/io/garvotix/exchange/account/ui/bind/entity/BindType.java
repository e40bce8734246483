package io.garvotix.exchange.account.ui.bind.entity;

/**
 * What the bind screen does: add an email or phone, show that it was bound, or switch the
 * channel's verification on or off. The register and login kinds bind during sign-up or login.
 */
public enum BindType {
    EMAIL_BIND_ADD(true, false, false),
    PHONE_BIND_ADD(false, false, false),
    EMAIL_BIND_SUCCESS(true, false, false),
    PHONE_BIND_SUCCESS(false, false, false),
    EMAIL_BIND_ON_OR_OFF(true, false, false),
    PHONE_BIND_ON_OR_OFF(false, false, false),
    EMAIL_BIND_REGISTER(true, true, false),
    PHONE_BIND_REGISTER(false, true, false),
    EMAIL_BIND_LOGIN(true, false, true),
    PHONE_BIND_LOGIN(false, false, true);

    private final boolean email;
    private final boolean register;
    private final boolean login;

    BindType(boolean email, boolean register, boolean login) {
        this.email = email;
        this.register = register;
        this.login = login;
    }

    public boolean isEmail() {
        return email;
    }

    public boolean isPhone() {
        return !email;
    }

    public boolean isRegister() {
        return register;
    }

    public boolean isLogin() {
        return login;
    }
}

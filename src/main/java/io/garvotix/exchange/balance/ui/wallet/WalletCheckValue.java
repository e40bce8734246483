package io.garvotix.exchange.balance.ui.wallet;

/**
 * What the security check screen is opened for, and the request code its result returns under.
 */
public final class WalletCheckValue {
    public static final int REQUEST_CODE = 1001;
    public static final int BIND_GOOGLE = 1;
    public static final int BIND_PHONE = 2;

    private WalletCheckValue() {
    }
}

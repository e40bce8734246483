/*
 * Declares no fields or methods; the int constructor discards its argument.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

public final class RegisterFragmentConstants {
    public RegisterFragmentConstants(int i) {
        this();
    }

    private RegisterFragmentConstants() {}
}

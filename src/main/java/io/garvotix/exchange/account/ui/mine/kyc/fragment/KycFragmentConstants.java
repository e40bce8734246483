/*
 * Declares an empty final class whose public int constructor only delegates to the private
 * no-argument constructor.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

public final class KycFragmentConstants {

    public KycFragmentConstants(int unused) {
        this();
    }

    private KycFragmentConstants() {
    }
}

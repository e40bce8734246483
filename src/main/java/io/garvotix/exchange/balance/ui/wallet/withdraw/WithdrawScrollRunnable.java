/*
 * WithdrawCoinObserver posts this to the scroll view right after it shows the address block. Both
 * kinds scroll by the same amount: the height of layoutRegexAddress plus the height of
 * layoutWithdrawAddress.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw;

import android.view.View;

import io.garvotix.exchange.databinding.FragmentWithdrawCoinBinding;

/**
 * Scrolls the withdraw form down by the height of the shown address block.
 */
public final class WithdrawScrollRunnable implements Runnable {
    public final int kind;
    public final WithdrawCoinFragment fragment;

    public WithdrawScrollRunnable(WithdrawCoinFragment withdrawCoinFragment, int kind) {
        this.kind = kind;
        this.fragment = withdrawCoinFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                WithdrawCoinFragment withdrawCoinFragment = this.fragment;
                FragmentWithdrawCoinBinding fragmentWithdrawCoinBinding = withdrawCoinFragment.binding;
                View scrollView = fragmentWithdrawCoinBinding.scrollView;
                // Example: blocks 120 and 200 pixels tall move the content down by 320 pixels. The
                // heights are read when the runnable runs, not when it is posted.
                scrollView.scrollBy(0, fragmentWithdrawCoinBinding.layoutRegexAddress.getHeight() + withdrawCoinFragment.binding.layoutWithdrawAddress.getHeight());
                return;
            // Kind 1 is posted by the one-ID address case and does exactly what kind 0 does.
            default:
                WithdrawCoinFragment withdrawCoinFragment2 = this.fragment;
                FragmentWithdrawCoinBinding fragmentWithdrawCoinBinding2 = withdrawCoinFragment2.binding;
                View scrollView2 = fragmentWithdrawCoinBinding2.scrollView;
                scrollView2.scrollBy(0, fragmentWithdrawCoinBinding2.layoutRegexAddress.getHeight() + withdrawCoinFragment2.binding.layoutWithdrawAddress.getHeight());
                return;
        }
    }
}

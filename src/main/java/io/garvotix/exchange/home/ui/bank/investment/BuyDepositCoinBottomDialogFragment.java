/*
 * Bottom sheet with two tappable rows. Their click streams are throttled and passed to
 * BuyDepositClickListener, which gets the fragment and an index that tells the rows apart. The
 * binding is inflated in onCreateView, and the click wiring waits for onViewCreated so the views
 * exist before the subscriptions start.
 */
package io.garvotix.exchange.home.ui.bank.investment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogFragmentBuyDepositCoinBinding;
import rxview.ViewClicks;
import ui.buy.click.BuyDepositClickListener;

/**
 * Bottom sheet offering the two ways to fund the account: buy crypto with a bank card
 * (BuyDepositClickListener 0) or deposit USDT (1). Logged-out users are sent to login first.
 */
public class BuyDepositCoinBottomDialogFragment extends BaseNoDragBottomSheetDialogFragment {
    public DialogFragmentBuyDepositCoinBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        binding = DialogFragmentBuyDepositCoinBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // throttleFirst passes the first tap and drops the others within one second, so a quick
        // double tap reaches the listener only once.
        ViewClicks.clicks(binding.buyLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BuyDepositClickListener(this, 0));
        ViewClicks.clicks(binding.depositLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BuyDepositClickListener(this, 1));
    }
}

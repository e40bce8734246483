/*
 * A bottom sheet that redeems one DeFi holding. onViewCreated reads the asset code, wires the
 * amount field and three buttons to handlers that get this fragment, and observes three view-model
 * streams. It then asks for the product detail. Click subscriptions share one CompositeDisposable
 * that lives as long as the view.
 */
package io.garvotix.exchange.home.ui.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.TimeUnit;

import app.defi.RedeemConsumer;
import app.defi.RedeemObserver;
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogDefiRedeemBinding;
import io.garvotix.exchange.home.ui.defi.viewmodel.DeFiProductViewModel;
import io.reactivex.disposables.CompositeDisposable;
import rxview.ViewClicks;

/**
 * Redeems a DeFi holding (argument "asset"). RedeemObserver 0 shows the product terms, 1 the
 * redeemable amount, 2 the result; RedeemConsumer 0 fills all, 1 redeems, 2 closes.
 */
public class DialogDefiRedeem extends BaseNoDragBottomSheetDialogFragment {
    public DialogDefiRedeemBinding binding;
    public DeFiProductViewModel viewModel;
    /**
     * Stays "" when the arguments lack "asset", and loadDetail then gets that empty code.
     */
    public String assetCode = "";
    public String availableAmount = "0";
    /**
     * Holds every click subscription so onDestroyView can drop them together.
     */
    private final CompositeDisposable clicks = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogDefiRedeemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getString("asset") != null) {
            assetCode = getArguments().getString("asset");
        }
        binding.etAmount.addTextChangedListener(new MultiTextWatcher(this, 9));
        clicks.add(ViewClicks.clicks(binding.tvMax).subscribe(new RedeemConsumer(this, 0)));
        // throttleFirst passes a tap and ignores taps in the following second, so taps at 0 ms and
        // 400 ms send one redeem.
        clicks.add(ViewClicks.clicks(binding.btnConfirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(new RedeemConsumer(this, 1)));
        clicks.add(ViewClicks.clicks(binding.ivClose).subscribe(new RedeemConsumer(this, 2)));
        viewModel = new ViewModelProvider(this).get(DeFiProductViewModel.class);
        // Observers bound to the view lifecycle stop with the view and never reach a destroyed
        // binding.
        viewModel.detailData.observe(getViewLifecycleOwner(), new RedeemObserver(this, 0));
        viewModel.summaryData.observe(getViewLifecycleOwner(), new RedeemObserver(this, 1));
        viewModel.subscriptionData.observe(getViewLifecycleOwner(), new RedeemObserver(this, 2));
        // Runs after all three observers are registered, so the loaded data has somewhere to go.
        viewModel.loadDetail(assetCode);
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the subscriptions but leaves the container usable, so a recreated view
        // can add new ones.
        clicks.clear();
        super.onDestroyView();
    }
}

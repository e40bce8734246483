package io.garvotix.exchange.balance.ui.margin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;

import app.margin.LeverageAssetClickListener;
import app.margin.LeverageAssetObserver;
import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.margin.viewmodel.LeverageAssetViewModel;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogLeverageAssetBinding;
import io.garvotix.exchange.databinding.LayoutItemLeverageAssetBinding;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;

/**
 * Margin account summary shown from the margin trade screen (argument "symbol", e.g. "BTC/USDT"):
 * risk figures (LeverageAssetObserver 0), the pair's margin assets (1) and leverage changes (2).
 * Clicks go through LeverageAssetClickListener to handleClick.
 */
public class LeverageAssetDialogFragment extends BaseNoDragBottomSheetDialogFragment {

    /** Leverage choices of the account. */
    public static class RateOptions {
        public int[] rates = {3, 5, 10};
    }

    public DialogLeverageAssetBinding binding;
    public LeverageAssetViewModel viewModel;
    public BindingQuickAdapter<MBaseAsset, LayoutItemLeverageAssetBinding> assetAdapter;
    public final RateOptions rateView = new RateOptions();
    public String symbol = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogLeverageAssetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getString("symbol") != null) {
            symbol = getArguments().getString("symbol");
        }
        assetAdapter = new BindingQuickAdapter<MBaseAsset, LayoutItemLeverageAssetBinding>(new ArrayList<>()) {
            @Override
            protected LayoutItemLeverageAssetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return LayoutItemLeverageAssetBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull LayoutItemLeverageAssetBinding b, MBaseAsset item) {
                b.tvAsset.setText(item.asset);
                b.tvAvailable.setText(getString(R.string.ba_margin_available, item.availableAmount));
                b.tvBorrowed.setText(getString(R.string.ba_margin_borrowed, item.borrowedAmount));
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(assetAdapter);
        binding.ivClose.setOnClickListener(new LeverageAssetClickListener(this, 0));
        binding.btnTransfer.setOnClickListener(new LeverageAssetClickListener(this, 1));

        viewModel = new ViewModelProvider(this).get(LeverageAssetViewModel.class);
        viewModel.marginRisk.observe(getViewLifecycleOwner(), new LeverageAssetObserver(this, 0));
        viewModel.marginAssets.observe(getViewLifecycleOwner(), new LeverageAssetObserver(this, 1));
        viewModel.rateResult.observe(getViewLifecycleOwner(), new LeverageAssetObserver(this, 2));
        viewModel.loadRisk(symbol);
        viewModel.loadAssets();
    }

    public void handleClick(View view) {
        if (view == binding.ivClose) {
            dismiss();
        } else if (view == binding.btnTransfer) {
            String base = symbol.contains("/") ? symbol.substring(0, symbol.indexOf('/')) : symbol;
            TransferFundActivity.start(requireActivity(), base, TransferType.CASH_TO_MARGIN);
            dismiss();
        }
    }
}

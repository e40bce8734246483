package io.garvotix.exchange.home.ui.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import booster.card.AirDropBuyDialogClickListener;
import booster.card.AirDropBuyDialogObserver;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogAirDropBuyBinding;
import io.garvotix.exchange.home.entity.airdrop.BoostInfo;

/**
 * Buying one airdrop multiplier card with ASD. Shares AirDropViewModel with the host activity.
 * AirDropBuyDialogObserver 0 shows the card, 1 the ASD balance, 2 the purchase result;
 * AirDropBuyDialogClickListener 0 goes to buy ASD, 1 closes, 2 buys.
 */
public class AirDropBuyDialog extends BaseNoDragBottomSheetDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    public DialogAirDropBuyBinding binding;
    public AirDropViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAirDropBuyBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvGoTrade.setOnClickListener(new AirDropBuyDialogClickListener(this, 0));
        binding.btnCancel.setOnClickListener(new AirDropBuyDialogClickListener(this, 1));
        binding.btnConfirm.setOnClickListener(new AirDropBuyDialogClickListener(this, 2));
        viewModel = new ViewModelProvider(requireActivity()).get(AirDropViewModel.class);
        viewModel.boostInfoLiveData.observe(getViewLifecycleOwner(), new AirDropBuyDialogObserver(this, 0));
        viewModel.balanceLiveData.observe(getViewLifecycleOwner(), new AirDropBuyDialogObserver(this, 1));
        // Only a purchase sent from this dialog counts: the result an earlier dialog left behind is skipped.
        Object earlier = viewModel.buyResultLiveData.getValue();
        AirDropBuyDialogObserver buyObserver = new AirDropBuyDialogObserver(this, 2);
        viewModel.buyResultLiveData.observe(getViewLifecycleOwner(), result -> {
            if (result != earlier) {
                buyObserver.onChanged(result);
            }
        });
        viewModel.fetchBalance();
    }

    public void bindBoostInfo(Object info) {
        if (!(info instanceof BoostInfo)) return;
        BoostInfo boostInfo = (BoostInfo) info;
        binding.tvCost.setText(getString(R.string.ba_airdrop_cost, String.valueOf(boostInfo.getCost())));
        binding.tvFold.setText(getString(R.string.ba_airdrop_fold, String.valueOf(boostInfo.getFold())));
        binding.tvLimit.setText(getString(R.string.ba_airdrop_limit, String.valueOf(boostInfo.getMaxPerAccount())));
    }
}

/*
 * A bottom sheet that shows one asset's deposit address. newInstance stores the asset in the
 * arguments, and onViewCreated reads it back, sets the title and wires the copy button. It then
 * takes a ViewModel scoped to this dialog and attaches two observers to addressLiveData before the
 * request starts. The first observer sets selectedAddress and the second draws the QR code from
 * it, so their registration order matters.
 */
package io.garvotix.exchange.balance.ui.farming.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import app.invite.poster.PosterTask;
import app.observer.ResultObserver;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningAddressEntity;
import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogFarmingAddressBinding;
import io.garvotix.exchange.utils.Utils;
import toast.ToastUtils;

/**
 * Deposit address of a mining asset, opened from the mining balance list. The address arrives
 * through ResultObserver 15, which keeps the first address as selectedAddress.
 */
public class FarmingAddressDialogFragment extends BaseNoDragBottomSheetDialogFragment {
    public DialogFarmingAddressBinding binding;
    public ChainDreamMiningViewModel viewModel;
    public ChainMiningAddressEntity.Address selectedAddress;
    public String asset;

    /**
     * Passing the asset through arguments lets it survive recreation of the fragment, which a
     * constructor parameter would not.
     */
    public static FarmingAddressDialogFragment newInstance(String asset) {
        FarmingAddressDialogFragment fragment = new FarmingAddressDialogFragment();
        Bundle args = new Bundle();
        args.putString("asset", asset);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFarmingAddressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or a missing key both give an empty asset, which is then used in the
        // title and the request.
        asset = getArguments() == null ? "" : getArguments().getString("asset", "");
        binding.tvTitle.setText(getString(R.string.ba_farming_address_title, asset));
        binding.btnCopy.setOnClickListener(v -> {
            // Copying stays a no-op until an address with text has arrived.
            if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.address)) return;
            // Copies the text shown in addressText rather than reading selectedAddress directly.
            Utils.copyText(binding.addressText, requireContext());
            ToastUtils.showShort(getString(R.string.ba_copied));
        });
        // Scoped to this dialog, so a second dialog instance gets its own address result.
        viewModel = new ViewModelProvider(this).get(ChainDreamMiningViewModel.class);
        // Registered before the QR observer; LiveData notifies observers in registration order, so
        // selectedAddress is already updated when the QR code is drawn.
        viewModel.addressLiveData.observe(getViewLifecycleOwner(), new ResultObserver(this, 15));
        // The QR code follows the address once it is shown.
        viewModel.addressLiveData.observe(getViewLifecycleOwner(), result -> {
            // Failed results or an empty address leave the previous QR image in place.
            if (result.isSuccess() && selectedAddress != null && !TextUtils.isEmpty(selectedAddress.address)) {
                binding.ivQrCode.setImageBitmap(PosterTask.generateQrCode(selectedAddress.address));
            }
        });
        // The loading view is shown before the request is made; nothing in this method hides it.
        binding.loadingView.setVisibility(View.VISIBLE);
        // Requested only after both observers are attached, so the first result is delivered to
        // both.
        viewModel.loadAddress(asset);
    }
}

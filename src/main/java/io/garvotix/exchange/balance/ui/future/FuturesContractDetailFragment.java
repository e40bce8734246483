package io.garvotix.exchange.balance.ui.future;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFuturesContractDetailBinding;

/**
 * Contract details of a futures symbol (argument "symbol"): contract info, collateral, funding
 * rate history and real-time funding rate pages (MultiPageFragmentAdapter TYPE_FUTURES_HOME).
 */
public class FuturesContractDetailFragment extends BaseFragment {
    public FragmentFuturesContractDetailBinding binding;

    public static FuturesContractDetailFragment newInstance(String symbol) {
        FuturesContractDetailFragment fragment = new FuturesContractDetailFragment();
        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFuturesContractDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) setArguments(new Bundle());
        binding.viewPager.setAdapter(new MultiPageFragmentAdapter(this, this));
        binding.viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new ContractDetailTabConfigurator(this)).attach();
        binding.tabLayout.addOnTabSelectedListener(new ContractDetailTabSelectListener(this));
    }
}

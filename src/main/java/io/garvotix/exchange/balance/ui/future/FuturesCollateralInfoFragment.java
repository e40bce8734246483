/*
 * Builds the collateral list screen once its view exists: the rows are bound to items, the three
 * header titles and pull to refresh each get their own listener, and the rows come from
 * FundingPaymentViewModel's collateralInfoResult. The view model must exist before the observer is
 * attached, and the observer before the load starts, so that the first result is seen.
 */
package io.garvotix.exchange.balance.ui.future;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.color.utilities.ListOrders;

import java.util.ArrayList;

import app.observer.ResultObserver;
import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.ui.future.adapter.FuturesCollateralInfoAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFuturesCollateralInfoBinding;

/**
 * Assets accepted as futures collateral (page of the contract details), sorted by asset and then
 * by conversion factor (STYLE_ONE, STYLE_TWO). ResultObserver 19 shows the list; the header
 * titles explain each column (FuturesCollateralInfoClickListener 0–2).
 */
public class FuturesCollateralInfoFragment extends BaseFragment {
    /** Collateral by asset code, A to Z. */
    public static final ListOrders STYLE_ONE = new ListOrders(30);
    /** Collateral by conversion factor, highest first. */
    public static final ListOrders STYLE_TWO = new ListOrders(31);

    public FragmentFuturesCollateralInfoBinding binding;
    public FundingPaymentViewModel viewModel;
    public FuturesCollateralInfoAdapter adapter;
    /**
     * The list handed to the adapter when the view is created.
     */
    public final ArrayList<Collateral2> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container here; the returned root is attached by the fragment
        // framework.
        binding = FragmentFuturesCollateralInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new FuturesCollateralInfoAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.tvAssetTitle.setOnClickListener(new FuturesCollateralInfoClickListener(this, 0));
        binding.tvDiscountTitle.setOnClickListener(new FuturesCollateralInfoClickListener(this, 1));
        binding.tvConversionTitle.setOnClickListener(new FuturesCollateralInfoClickListener(this, 2));
        FuturesCollateralInfoListener listener = new FuturesCollateralInfoListener(this, 0);
        // Refresh goes through FuturesCollateralInfoListener kind 0, which is given the refresh
        // layout.
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onLayout(binding.refreshLayout));
        // Load more stays off because loadCollateralInfo takes no page and returns the whole list
        // in one request.
        binding.refreshLayout.setEnableLoadMore(false);
        // Scoped to this fragment, so it gets its own view model rather than one shared with the
        // host.
        viewModel = new ViewModelProvider(this).get(FundingPaymentViewModel.class);
        // The observer is tied to the view's lifecycle, so results stop arriving once the view is
        // destroyed.
        viewModel.collateralInfoResult.observe(getViewLifecycleOwner(), new ResultObserver(this, 19));
        binding.emptyLayout.showLoading();
        // A new request is made each time the view is created.
        viewModel.loadCollateralInfo();
    }
}

/*
 * Shows real-time funding rates in a refreshable list. onCreateView binds an empty-state view, the
 * RecyclerView and the refresh layout by hand, throwing if any is absent; onViewCreated attaches
 * an adapter over the rates list and registers refresh and load-more listeners. onActivityCreated
 * observes pricingData on the activity-scoped FuturesContractViewModel through a ResultObserver.
 * Nothing in this class requests pricing data, so updates depend on another caller of that shared
 * view model.
 */
package io.garvotix.exchange.balance.ui.future;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.observer.ResultObserver;
import io.garvotix.exchange.balance.ui.future.adapter.RealTimeFundingRateAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentRealtimeFundingRateLayoutBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesContractViewModel;
import io.garvotix.exchange.widget.EmptyLayout;

import java.util.ArrayList;

/**
 * 实时资金费率
 */
public class RealTimeFundingRateFragment extends BaseFragment {
    public static final int DEFAULT_TAB = 0;

    public FragmentRealtimeFundingRateLayoutBinding binding;

    public RealTimeFundingRateAdapter adapter;
    public final ArrayList rates = new ArrayList<>();

    public FuturesContractViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_realtime_funding_rate_layout, container, false);
        // missingId tracks the view being looked up, so the exception below names the first one
        // not found.
        int missingId = R.id.empty_layout;
        EmptyLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.empty_layout);
        if (emptyLayout != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.smart_refresh_layout;
                SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view,
                        R.id.smart_refresh_layout);
                if (smartRefreshLayout != null) {
                    // The layout root must be a LinearLayoutCompat, or this cast throws
                    // ClassCastException.
                    LinearLayoutCompat root = (LinearLayoutCompat) view;
                    binding = new FragmentRealtimeFundingRateLayoutBinding(root, emptyLayout, recyclerView,
                            smartRefreshLayout);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new RealTimeFundingRateAdapter(rates);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color), 1));
        binding.recyclerView.setAdapter(adapter);

        binding.smartRefreshLayout.setEnableLoadMore(false);
        // Refresh and load-more use the same listener class, told apart by 0 and 1; load-more
        // starts disabled by the line above.
        binding.smartRefreshLayout.setOnRefreshListener(new RealTimeFundingRateListener(this, 0));
        binding.smartRefreshLayout.setOnLoadMoreListener(new RealTimeFundingRateListener(this, 1));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtained from the host activity, so within one activity it is the same instance
        // FuturesContractInfoFragment observes and asks to load pricing.
        viewModel = new ViewModelProvider(getHostActivity()).get(FuturesContractViewModel.class);
        // The observer receives this fragment and 20 and is tied to the view lifecycle, so it is
        // removed when the view is destroyed.
        viewModel.pricingData.observe(getViewLifecycleOwner(), new ResultObserver(this, 20));
    }
}

/*
 * Builds the token detail page. onCreateView inflates the layout and keeps direct references to
 * its state layout, loading view, total text and pie chart for the observers. onViewCreated sets
 * up the lockup list and its clicks, attaches TokenDetailObserver to two view model LiveData
 * fields and calls loadData. loadData is the single call that reloads both the chart data and the
 * list.
 */
package io.garvotix.exchange.home.ui.ecology.token_open;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.charts.PieChart;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.loadstate.LoadResult;
import app.token.open.TokenDetailClickListener;
import app.token.open.TokenDetailObserver;
import io.garvotix.exchange.balance.adapter.BindingQuickAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FmTokenDetailLayoutBinding;
import io.garvotix.exchange.databinding.ItemTokenDestroyLayoutBinding;
import io.garvotix.exchange.home.ui.ecology.viewmodel.EcologyMiningViewModel;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.ViewClickListener;

/**
 * ASD token details: circulation, lockup and destruction as a pie chart (TokenDetailObserver 1)
 * and the permanent lockups (TokenDetailObserver 0), each opening its transaction in the chain's
 * explorer (TokenDetailClickListener).
 */
public class TokenDetailFragment extends BaseFragment {

    /** Follows a load on the list's empty layout. */
    public static final class StateHelper {
        private final EmptyLayout view;

        /**
         * Wraps the list's EmptyLayout so an observer can pass a LoadResult and a retry listener
         * in one call.
         */
        StateHelper(EmptyLayout view) {
            this.view = view;
        }

        public void showState(LoadResult<?> result, ViewClickListener retry) {
            view.bindLoadResult(result, retry);
        }
    }

    public FmTokenDetailLayoutBinding binding;
    public EcologyMiningViewModel viewModel;
    public BindingQuickAdapter<TokenDestroyInfo, ItemTokenDestroyLayoutBinding> recordAdapter;
    public StateHelper stateLayout;
    public View loadingView;
    public TextView tvTotal;
    public PieChart pieChart;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmTokenDetailLayoutBinding.inflate(inflater, container, false);
        // These references point into the binding just inflated and are valid only for this view.
        stateLayout = new StateHelper(binding.stateLayout);
        loadingView = binding.loadingView;
        tvTotal = binding.tvTotal;
        pieChart = binding.pieChart;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        recordAdapter = new BindingQuickAdapter<TokenDestroyInfo, ItemTokenDestroyLayoutBinding>(new ArrayList<>()) {
            @Override
            protected ItemTokenDestroyLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return ItemTokenDestroyLayoutBinding.inflate(inflater, parent, false);
            }

            @Override
            protected void bind(@NonNull BaseViewHolder holder, @NonNull ItemTokenDestroyLayoutBinding b, TokenDestroyInfo item) {
                b.tvAmount.setText(item.amount);
                // time is read as milliseconds and shown as yyyy-MM-dd in the device locale.
                b.tvTime.setText(format.format(new Date(item.time)));
                b.tvTxId.setText(item.txId);
            }
        };
        // Each tap builds a new TokenDetailClickListener and forwards the adapter, view and
        // position to its onItemChildClick.
        recordAdapter.setOnItemClickListener((adapter, v, position) -> new TokenDetailClickListener(this).onItemChildClick(adapter, v, position));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(recordAdapter);

        // Fragment-scoped, separate from the instance BtmxEcologyActivity creates, so this page
        // requests mining info into its own copy.
        viewModel = new ViewModelProvider(this).get(EcologyMiningViewModel.class);
        viewModel.tokenDestroyLiveData.observe(getViewLifecycleOwner(), new TokenDetailObserver(this, 0));
        viewModel.miningInfoLiveData.observe(getViewLifecycleOwner(), new TokenDetailObserver(this, 1));
        // Runs once per view creation; nothing here reloads on resume.
        loadData();
    }

    public void loadData() {
        // Asks for the mining info behind the pie chart and the token destroy list behind the
        // rows; results reach the UI only through the two observers.
        viewModel.loadMiningInfo();
        viewModel.loadTokenDestroy();
    }
}

package io.garvotix.exchange.kline.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.databinding.FragmentLatestTradeBinding;
import io.garvotix.exchange.kline.ui.adapter.LatesTradeAdapter;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.utils.Constants;

import java.util.ArrayList;

import app.kline.subscriber.KLineSocketSubscriber;
import websocket.subscriber.BaseSubscriber;

/**
 * Recent-trades panel of the K-line screen: a list of the market's most recent trades with column headers localized
 * to the active symbol's quote and base assets, and a loading indicator shown for listed symbols.
 */
public class LatestTradeFragment extends BaseConfigFragment {

    /**
     * Binding of the recent-trades layout.
     */
    public FragmentLatestTradeBinding binding;

    /**
     * Recycler adapter that renders {@link #tradeList}; created on the first symbol and re-configured on later ones.
     */
    public LatesTradeAdapter adapter;

    /**
     * Backing list of the adapter; replaced in place on each push.
     */
    public final ArrayList<TradesBean> tradeList = new ArrayList<>();

    /**
     * Relabels the price and amount headers with the new assets. It then creates or resets the
     * adapter and decides whether the loading indicator shows.
     */
    @Override
    public final void updateSymbol(String symbol) {
        super.updateSymbol(symbol);
        String header = getString(R.string.app_trade_depth_price);
        String asset = Constants.showFilter(quoteCurrency);
        header = String.format(header, asset);
        binding.namePrice.setText(header);
        header = getString(R.string.app_trade_depth_amount);
        asset = Constants.showFilter(baseCurrency);
        header = String.format(header, asset);
        binding.nameAmount.setText(header);

        // The adapter is nulled in onDestroyView, so a recreated view always takes this branch and
        // gets a fresh adapter on its new RecyclerView.
        if (adapter == null) {
            binding.rcy.setHasFixedSize(true);
            binding.rcy.setNestedScrollingEnabled(false);
            binding.rcy.setFocusableInTouchMode(false);
            adapter = new LatesTradeAdapter(tradeList, qtyScale,priceScale);
            binding.rcy.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rcy.setAdapter(adapter);
        } else {
            // Drops the previous symbol's trades so they are never rendered with the new scales.
            tradeList.clear();
            adapter.initPrecision(qtyScale,priceScale);
            adapter.notifyDataSetChanged();
        }

        boolean isShowTrade = false;
        // Inside KLineNewActivity the indicator shows only for listed symbols. Any other host
        // always shows it.
        if (getHostActivity() instanceof KLineNewActivity) {
            KLineNewActivity tradeActivity = (KLineNewActivity) getHostActivity();
            isShowTrade = tradeActivity.isListed(symbol);
        } else {
            isShowTrade = true;
        }
        binding.progressBar.setVisibility(isShowTrade ? View.VISIBLE : View.GONE);

    }

    /**
     * Binds the recent-trades stream: replaces the list on each push and hides the loading indicator once any trade
     * arrives.
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each push replaces the whole list. Only a non-empty push hides the indicator.
        tradeViewModel.tradesData.observe(getViewLifecycleOwner(), tradesBeans -> {
            tradeList.clear();
            tradeList.addAll(tradesBeans);
            adapter.notifyDataSetChanged();
            if (tradesBeans != null && !tradesBeans.isEmpty()) {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_trade, container, false);
        // id always holds the view being looked up, so the exception names the first one missing.
        int id = R.id.name_amount;
        TextView tvStatus = ViewBindings.findChildViewById(view, R.id.name_amount);
        if (tvStatus != null) {
            id = R.id.name_price;
            TextView tvPrice = ViewBindings.findChildViewById(view, R.id.name_price);
            if (tvPrice != null) {
                id = R.id.progress_bar;
                ProgressBar progress = ViewBindings.findChildViewById(view, R.id.progress_bar);
                if (progress != null) {
                    id = R.id.rcy;
                    RecyclerView rcy = ViewBindings.findChildViewById(view, R.id.rcy);
                    if (rcy != null) {
                        binding = new FragmentLatestTradeBinding((LinearLayout) view, tvStatus, tvPrice, progress, rcy);
                        return view;
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
        // Both are cleared together, so the next updateSymbol rebuilds the adapter for the new
        // view.
        adapter = null;
    }

    /**
     * When no trades have arrived yet, asks the socket subscriber's trade cache to refresh.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // With no trades yet, only a socket-backed subscriber has a trade cache to refresh. Any
        // other subscriber, or none, is left alone.
        if (tradeViewModel.tradesData.getValue() == null) {
            BaseSubscriber baseDataSubscriber = tradeViewModel.socket;
            if ((baseDataSubscriber != null) && (baseDataSubscriber instanceof KLineSocketSubscriber)) {
                KLineSocketSubscriber socketSubscriber = (KLineSocketSubscriber) baseDataSubscriber;
                // The trades the cache already holds are shown at once; the socket adds newer ones.
                synchronized (socketSubscriber.tradeCache.recentTrades) {
                    tradeViewModel.tradesData.setValue(new ArrayList<>(socketSubscriber.tradeCache.recentTrades));
                }
            }
        }
    }

}

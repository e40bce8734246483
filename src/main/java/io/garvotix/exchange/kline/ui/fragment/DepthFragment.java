package io.garvotix.exchange.kline.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.databinding.FragmentDepthBinding;
import io.garvotix.exchange.kline.ui.widget.DepthMapView;
import io.garvotix.exchange.kline.util.DepthType;

import java.util.List;

/**
 * Depth panel of the K-line screen: draws the bid and ask depth of the active symbol in a depth map and marks the
 * latest traded price on it.
 */
public class DepthFragment extends BaseConfigFragment {

    /**
     * Binding of the depth layout; the map is reset when no depth data is available.
     */
    public FragmentDepthBinding binding;

    /**
     * Calls super first so the reset uses the new symbol's scales and drops depth drawn for the
     * previous one.
     */
    @Override
    public final void updateSymbol( String symbol) {
        super.updateSymbol(symbol);
        binding.depthView2.reset(priceScale, qtyScale);
    }

    /**
     * Binds the depth map to the depth stream (bid and ask sides) and to the latest-trade stream (current price).
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tradeViewModel.depthChartLiveData.observe(getViewLifecycleOwner(), depthDataResult -> {
            // A null result clears the map rather than leaving the previous depth drawn.
            if (depthDataResult == null) {
                binding.depthView2.reset(priceScale, qtyScale);
            } else {
                List bids = depthDataResult.get(DepthType.BID);
                List asks = depthDataResult.get(DepthType.ASK);
                binding.depthView2.setData(bids, asks, priceScale, qtyScale);
            }
        });
        tradeViewModel.tradesData.observe(getViewLifecycleOwner(), trades -> {
            // Only the first trade of a non-empty list sets the price mark. Null or empty pushes
            // leave it unchanged.
            if (trades != null && !trades.isEmpty()) {
                binding.depthView2.setNowPrice(trades.get(0).getP());
            }
        });
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_depth, container, false);
        // id always holds the view being looked up, so the exception names the first one missing.
        int id = R.id.depth_view2;
        DepthMapView depthView = ViewBindings.findChildViewById(view, R.id.depth_view2);
        if (depthView != null) {
            // layout_buy_sell must exist, but the binding does not keep it.
            id = R.id.layout_buy_sell;
            LinearLayout layoutBuySell = ViewBindings.findChildViewById(view, R.id.layout_buy_sell);
            if (layoutBuySell != null) {
                binding = new FragmentDepthBinding((RelativeLayout) view, depthView);
                return view;
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so the map is not reached after its view is gone.
        binding = null;
    }
}

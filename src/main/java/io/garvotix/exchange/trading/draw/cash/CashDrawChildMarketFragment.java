/*
 * A drawer market list for one MarketType. newInstance puts the type into the arguments, the list
 * uses a CashChildAdapter, and the sort state is cached under a key for each market type.
 */
package io.garvotix.exchange.trading.draw.cash;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.draw.BaseDrawUiListFragment;
import io.garvotix.exchange.trading.draw.cash.adapter.CashChildAdapter;

public class CashDrawChildMarketFragment extends BaseDrawUiListFragment {
    public static CashDrawChildMarketFragment newInstance(MarketType marketType) {
        Bundle bundle = new Bundle();
        // Arguments are kept by the fragment framework across recreation, so the type survives
        // configuration changes.
        bundle.putSerializable("marketType", marketType);
        CashDrawChildMarketFragment cashChildMarketFragment = new CashDrawChildMarketFragment();
        cashChildMarketFragment.setArguments(bundle);
        return cashChildMarketFragment;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new CashChildAdapter(true);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super, so binding.sortMenu is already set up. The key includes the type
        // name, giving each type its own saved sort; for USDT the key is
        // "CashDrawChildMarketFragment:USDT".
        enableCacheSort("CashDrawChildMarketFragment:" + marketType.name(), binding.sortMenu);
    }
}

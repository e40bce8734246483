/*
 * Shows one quote-currency page of the margin market drawer. newInstance puts the market type in
 * the fragment arguments. Each incoming batch is cut down to symbols the spot config marks as
 * margin tradable before the base list fragment gets it. Sort choices are cached per market type.
 */
package io.garvotix.exchange.trading.draw.margin;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.AppHelpers;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.draw.BaseDrawUiListFragment;
import io.garvotix.exchange.trading.draw.margin.adapter.MarginChildAdapter;

import java.util.ArrayList;
import java.util.List;

public class MarginDrawChildMarketFragment extends BaseDrawUiListFragment {
    public static MarginDrawChildMarketFragment newInstance(MarketType marketType) {
        Bundle args = new Bundle();
        args.putSerializable("marketType", marketType);
        MarginDrawChildMarketFragment fragment = new MarginDrawChildMarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        // true lets a row show its favorite mark, which still needs a logged-in user and a
        // favorited entity.
        return new MarginChildAdapter(true);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public final void onReceiveData(List data) {
        ArrayList<MarketDataUIEntity> arrayList = new ArrayList<>();
        for (MarketDataUIEntity entity : (List<MarketDataUIEntity>) data) {
            if (AppHelpers.getSpotConfig().isMarginTradable(entity.getS())) {
                arrayList.add(entity);
            }
        }
        // A batch with no margin-tradable symbols still reaches the base class, as an empty list.
        super.onReceiveData(arrayList);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key includes the market type name, e.g. MarginDrawChildMarketFragment:USDT, so each
        // quote tab keeps its own cached sort.
        enableCacheSort("MarginDrawChildMarketFragment:" + marketType.name(),
                binding.sortMenu);
    }
}

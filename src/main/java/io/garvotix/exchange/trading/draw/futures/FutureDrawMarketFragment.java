/*
 * Lists futures markets in the drawer, built on the shared drawer list fragment. Incoming data is
 * filtered in onReceiveData. In lead-order mode only symbols in the user's follower-config asset
 * list are kept; otherwise every item is passed on. The draw type read from the fragment arguments
 * in onViewCreated decides the mode, so it has to be set before data is received.
 */
package io.garvotix.exchange.trading.draw.futures;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.ralvovo.entity.FollowerConfigEntity;
import io.garvotix.exchange.trading.draw.BaseDrawUiListFragment;
import io.garvotix.exchange.trading.draw.futures.adapter.FuturesChildAdapter;
import io.garvotix.exchange.trading.draw.util.DrawType;

import java.util.ArrayList;
import java.util.List;

import app.auth.session.UserSession;

public class FutureDrawMarketFragment extends BaseDrawUiListFragment {

    public DrawType drawType;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final BaseQuickAdapter createAdapter() {
        // True lets rows show the favorite mark for logged-in users on favorited items.
        return new FuturesChildAdapter(true);
    }

    @Override
    public final MarketType getMarketType() {
        return MarketType.FUTURES;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }


    @Override
    public final void OnItemChildClickListener(MarketDataUIEntity data) {
        super.OnItemChildClickListener(data);
        getParentFragment();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fixed key means every instance of this fragment shares one cached sort.
        enableCacheSort("FutureDrawMarketFragment", binding.sortMenu);
        if (getArguments() != null) {
            // Stays unset when no arguments are passed, and onReceiveData reads it without a null
            // check.
            drawType = (DrawType) getArguments().getSerializable("drawType");
        }
    }

    @Override
    public final void onReceiveData(List result) {
        List<MarketDataUIEntity> resultList = new ArrayList<>();
        if (drawType.isLeadOrder()) {
            // Lead orders only list symbols contained in the follower config's asset list
            for (Object data : result) {
                String symbol = ((MarketDataUIEntity) data).getS();
                FollowerConfigEntity followerConfig = UserSession.getFollowerConfig();
                List<String> assetList = followerConfig != null ? followerConfig.getAssetList() : null;
                // A missing config or an empty asset list drops every symbol. For example, an
                // asset list of A and B with results A and C keeps only A.
                if (assetList != null && !assetList.isEmpty() && assetList.contains(symbol)) {
                    resultList.add((MarketDataUIEntity) data);
                }
            }
        } else {
            // Outside lead-order mode the incoming list is copied unchanged into a new list before
            // being handed on.
            resultList.addAll(result);
        }
        super.onReceiveData(resultList);

    }

}

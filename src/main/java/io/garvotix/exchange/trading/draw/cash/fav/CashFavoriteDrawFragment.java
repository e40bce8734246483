/*
 * Shows the logged-in user's online favorites in the cash drawer list and links a tap on a row to
 * the shared search view model. The list is loaded through favRefresh when the view is created, on
 * pull-to-refresh and after login. Each batch passes through onReceiveData, which marks the row
 * matching the search keyword, hands the list to the base class and toggles the empty view. Login
 * and logout arrive as EventBus events between registration in onCreateView and unregistration in
 * onDestroy.
 */
package io.garvotix.exchange.trading.draw.cash.fav;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import refresh.CashFavoriteRetryAction;

import app.handlers.ResultMapper;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentDrawMarketDataBinding;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.market.ui.FragmentStateObserver;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.trading.draw.cash.adapter.CashChildAdapter;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchViewModel;
import io.garvotix.exchange.widget.MarketSortSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listeners.ActionClickListener;

import app.auth.session.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.LoginStateEvent;

public class CashFavoriteDrawFragment extends BaseMarketUIListFragment implements MarketSortSelectListener {

    public static final int DEFAULT_INDEX = 0;
    public MarketSearchViewModel searchViewModel;
    public FragmentDrawMarketDataBinding binding;

    @Override
    public BaseQuickAdapter createAdapter() {
        // False keeps the favorite mark hidden on every row of this list.
        return new CashChildAdapter(false);
    }

    @Override
    public final void OnItemChildClickListener(MarketDataUIEntity data) {
        // The view model is assigned in onViewCreated, so a click before that does nothing.
        // Otherwise the symbol is published to searchResults for anything observing the
        // activity-scoped model.
        if (searchViewModel != null) {
            searchViewModel.searchResults.setValue(data.getS());
        }
    }

    @Override
    public final boolean isCanClick() {
        // Clicks are allowed only while the adapter holds at least one row.
        return !getAdapter().getData().isEmpty();
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return binding.marketDataRcy;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment when its view is rebuilt, but
        // unregistering happens only in onDestroy. The check avoids a second registration, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = FragmentDrawMarketDataBinding.inflate(inflater, container, false);
        favRefresh(false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so this instance is shared with the other fragments of that
        // activity.
        searchViewModel = new ViewModelProvider(getActivity()).get(MarketSearchViewModel.class);

        binding.markerSortMenu.setupSort(getMarketType(), this);
        binding.refreshLayout.setOnRefreshListener(new CashFavoriteRetryAction(this));
        binding.refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh is possible only when logged in; userLoginStateChange updates this
        // setting later.
        binding.refreshLayout.setEnableRefresh(UserSession.instance.isLoggedIn());
        BMApplication.getInstance().getMarketAllViewModel().loadingState.observe(getViewLifecycleOwner(), new FragmentStateObserver(this, 7));

        // The key includes the market type name, so each market type keeps its own cached sort.
        enableCacheSort("CashFavoriteDrawFragment:" + marketType.name(), binding.markerSortMenu);

    }

    @Override
    public void onReceiveData(List result) {
        // Every entity's isSelected is overwritten and is true only where its symbol equals the
        // current search keyword, so earlier selections are cleared.
        for (int i = 0; i < result.size(); i++) {
            ((MarketDataUIEntity) result.get(i)).isSelected = Objects.equals(((MarketDataUIEntity) result.get(i)).getS(), searchViewModel.keyword);
        }
        super.onReceiveData(result);

        if (binding.refreshLayout != null && binding.emptyLayout != null) {
            // The empty view appears only when this batch is empty and the page holds no data
            // either; finishRefresh then ends any pull-to-refresh in progress.
            if (result.isEmpty() && !hasDataInPage()) {
                binding.emptyLayout.showEmpty(R.mipmap.img_empty_order, getString(R.string.app_no_data));
            } else {
                binding.emptyLayout.hide();
            }
            binding.refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public final void refreshData(boolean isLoadMore) {
        super.refreshData(isLoadMore);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginStateChange(LoginStateEvent event) {
        // On logout the list is cleared by feeding an empty batch through onReceiveData, which can
        // also bring up the empty view.
        if (event.loggedIn) {
            favRefresh(false);
        } else {
            onReceiveData(new ArrayList<>());
        }
        binding.refreshLayout.setEnableRefresh(UserSession.instance.isLoggedIn());
    }

    /**
     * Fetches the online favorites for futures or non-futures, depending on the market type, maps
     * the result and subscribes with isLoadMore passed to the subscriber.
     */
    public final void favRefresh(boolean isLoadMore) {
        FavoriteHelper.INSTANCE.getOnLineFavoriteList(getMarketType().isFutures())
                .flatMap(new ResultMapper(this, 9))
                .subscribe(new ActionClickListener(5, this, isLoadMore));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; it runs when the fragment itself is
        // destroyed, not when only its view is.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lists the market rows of one trading zone inside PlateDrawFragment's pager. onAttach reads the
 * zone's assets from the arguments. onReceiveData maps each asset to its "/USDT" pair and keeps
 * only the pairs MarketAllViewModel has data for. The base list class shows them through
 * NavItemAdapter. Tapping a row writes its symbol into the activity-scoped MarketSearchViewModel.
 * The sort choice is cached under a key built from the zone's title, so each zone keeps its own
 * order.
 */
package io.garvotix.exchange.trading.draw.zone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.listener.NavItemAdapter;
import io.garvotix.exchange.databinding.FmDrawRecyclerLayoutBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.entity.ZoneAsset;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchViewModel;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.MarkerSortMenuView;
import io.garvotix.exchange.widget.MarketSortSelectListener;

import java.util.ArrayList;
import java.util.List;

public class PlateListFragment extends BaseMarketUIListFragment implements MarketSortSelectListener {
    public FmDrawRecyclerLayoutBinding binding;
    /**
     * Must be set before onReceiveData runs, since that loop reads it without a null check.
     */
    public ArrayList<ZoneAsset> assets;
    public MarketSearchViewModel searchViewModel;
    public static final int defaultIndex = 0;

    @Override
    public final MarketType getMarketType() {
        // Used both to set up the sort menu and as the quote currency matched in onReceiveData.
        return MarketType.USDT;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Needs arguments that contain "assets". Fragments built by VpAdapter.getItem always have
        // them.
        assets = getArguments().getParcelableArrayList("assets");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fm_draw_recycler_layout, container, false);
        // Bind the child views, failing on the first one that is missing
        int missingId = R.id.empty_layout;
        EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(rootView, R.id.empty_layout);
        if (emptyLayout != null) {
            missingId = R.id.marker_sort_menu;
            MarkerSortMenuView sortMenu = (MarkerSortMenuView) ViewBindings.findChildViewById(rootView,
                    R.id.marker_sort_menu);
            if (sortMenu != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                if (recyclerView != null) {
                    // The layout's root must be a LinearLayout for this cast.
                    this.binding = new FmDrawRecyclerLayoutBinding((LinearLayout) rootView, emptyLayout, sortMenu, recyclerView);
                    // The page starts in the loading state before any rows arrive.
                    emptyLayout.showLoading();
                    return binding.getRoot();
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Taken from getActivity() rather than from this fragment, so a selection here reaches observers
        // outside this page.
        searchViewModel = new ViewModelProvider(getActivity()).get(MarketSearchViewModel.class);
        binding.markerSortMenu.setupSort(getMarketType(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // Stops the list from sending nested scroll events to its scrolling parents.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getContext().getResources().getColor(R.color.draw_line_color), 1));
        // Called after the layout manager and decoration are set, so anything the base does with
        // getRecyclerView() sees the list configured.
        super.onViewCreated(view, savedInstanceState);
        // The key is made per zone. For example, the title "DeFi" gives "PlateListFragment:DeFi".
        // A missing title gives "PlateListFragment:", which all untitled pages then share.
        enableCacheSort("PlateListFragment:" + getArguments().getString("title",""), binding.markerSortMenu);
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new NavItemAdapter();
    }

    @Override
    public final boolean isCanClick() {
        // Makes rows respond to taps, which leads to OnItemChildClickListener.
        return true;
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public final void OnItemChildClickListener(MarketDataUIEntity itemData) {
        // searchViewModel is assigned only in onViewCreated, so a click before that is dropped.
        if(searchViewModel != null) {
            // LiveData.setValue must be called on the main thread. Observers elsewhere in the
            // activity get the tapped symbol.
            searchViewModel.searchResults.setValue(itemData.getS());
        }
    }

    @Override
    public final void onReceiveData(List data) {
        // The incoming list is not read. The rows are rebuilt from the zone's assets, in their
        // order.
        List<MarketDataUIEntity> list = new ArrayList<>();
        for(int i=0;i<this.assets.size();i++) {
            // For example, asset code "BTC" looks up "BTC/USDT". A pair with no entry returns null
            // and is skipped, so the list may come out empty.
            MarketDataUIEntity itemData = MarketAllViewModel.getEntity(this.assets.get(i).getAssetCode() + "/USDT");
            if(itemData != null) {
                list.add(itemData);
            }
        }
        super.onReceiveData(list);
    }
}

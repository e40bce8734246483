/*
 * Shared base for the trading-drawer search pages. It inflates a recycler view over an empty-state
 * layout, then on lazy load attaches the subclass's adapter and observes the app-wide market list,
 * its load state and a restriction check from HomeInitViewModel. Subclasses supply only the
 * DrawType and adapter; drawType, captured in onAttach, decides which markets filterByKeyword
 * keeps. onCreateView must set binding before lazyLoad or showResults touch it.
 */
package io.garvotix.exchange.trading.draw.search;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.search.SearchResultObserver;

import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.ViewSerarchDropDownLayoutBinding;
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.trading.draw.util.DrawType;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchViewModel;
import io.garvotix.exchange.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchFragment extends BaseLazyFragment {

    /**
     * Built by hand in onCreateView and null before it, so lazyLoad and showResults depend on the
     * view already existing.
     */
    public ViewSerarchDropDownLayoutBinding binding;

    public BaseQuickAdapter adapter;

    public static final int DEFAULT_MODE = 0;

    public final ArrayList pendingItems = new ArrayList();

    public abstract DrawType getDrawType();

    /**
     * Cached from getDrawType in onAttach; filterByKeyword dereferences it, so filtering before
     * attach throws.
     */
    public DrawType drawType;

    public MarketSearchViewModel marketSearchViewModel;

    @Override
    public final void lazyLoad() {
        // Scoped to the activity, so the search pages of one activity share a single
        // MarketSearchViewModel.
        marketSearchViewModel = new ViewModelProvider(requireActivity()).get(MarketSearchViewModel.class);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getContext().getResources().getColor(R.color.edited_text_line_color), 1));
        // The adapter is created only here, so showResults must not run before lazyLoad.
        adapter = createAdapter();
        binding.recyclerView.setAdapter(adapter);

        // The app's market list and its load state, which the search box filters and shows.
        BMApplication.getInstance().getMarketAllViewModel().marketListData.observe(
                getViewLifecycleOwner(),
                new SearchResultObserver(this, DEFAULT_MODE)
        );

        binding.emptyLayout.showContent();
        // The load state is observed only when no items are pending at load time.
        if (pendingItems.isEmpty()) {
            BMApplication.getInstance().getMarketAllViewModel().loadingState.observe(
                    getViewLifecycleOwner(),
                    new SearchResultObserver(this, 1)
            );
        }
        // Only item_cell is registered as a child click view by each adapter in its constructor,
        // so those clicks are what reach CallbackDispatcher.
        adapter.setOnItemChildClickListener(new CallbackDispatcher(this, 11));

        ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity());
        HomeInitViewModel homeInitViewModel = viewModelProvider.get(HomeInitViewModel.class);
        homeInitViewModel.getKrRestrictCheck().observe(getViewLifecycleOwner(), new SearchResultObserver(this, 2));
    }

    /** Everything the search box filters: the items this page holds. */
    public List getDataList() {
        return pendingItems;
    }

    /**
     * The market entries of list whose symbol contains keyword (already lower-cased): futures
     * markets on a futures page, the others elsewhere.
     */
    public List filterByKeyword(List list, String keyword) {
        ArrayList result = new ArrayList();
        for (Object item : list) {
            // Non-market elements are skipped, and a market is kept only when its futures flag
            // equals this page's.
            if (item instanceof MarketDataUIEntity && ((MarketDataUIEntity) item).isFutures() == drawType.isFutures()) {
                String symbol = ((MarketDataUIEntity) item).getS();
                // Lower-casing with Locale.ROOT keeps matching independent of device locale, e.g.
                // keyword "btc" matches "BTC/USDT" via "btc/usdt"; an empty keyword keeps every
                // non-null symbol, and a null symbol never matches.
                if (symbol != null && symbol.toLowerCase(java.util.Locale.ROOT).contains(keyword)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public void showSearchResult(List list) {
        // Goes through showResults so a subclass override, such as the cash page's ETF split, also
        // applies to search results.
        showResults(list);
    }

    public void showResults(List list) {
        // An empty list clears the adapter's own data in place and shows the empty-search image
        // and message.
        if (list.isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            binding.emptyLayout.showEmpty(R.mipmap.img_empty_search, getString(R.string.app_market_without_self_record));
        } else {
            binding.emptyLayout.showContent();
            // Non-empty results replace the adapter's data wholesale rather than merging with
            // earlier rows.
            adapter.setNewInstance(list);
        }
    }

    @Override
    public final void onAttach( Context context) {
        super.onAttach(context);
        this.drawType = getDrawType();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.view_serarch_drop_down_layout, container, false);
        // id follows the lookup in progress so the exception below names whichever required view
        // was missing first.
        int id = R.id.empty_layout;
        EmptyLayout emptyLayout = ViewBindings.findChildViewById(inflate, id);
        if (emptyLayout != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, id);
            if (recyclerView != null) {
                binding = new ViewSerarchDropDownLayoutBinding((FrameLayout) inflate, emptyLayout, recyclerView);
                return binding.getRoot();
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    public abstract BaseQuickAdapter createAdapter();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Asks the app-wide market view model to remove observers registered under this view's
        // lifecycle owner.
        BMApplication.getInstance().getMarketAllViewModel().removeObservers(getViewLifecycleOwner());
    }
}

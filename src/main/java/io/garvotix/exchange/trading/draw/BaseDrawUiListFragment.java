/*
 * An abstract market list shown in a drawer, with a sort menu above a recycler view. It builds its
 * view binding by hand, and it shares one MarketSearchViewModel with the host activity. Before
 * handing data to the base class, it marks as selected each row whose symbol equals the view
 * model's keyword. A tapped row's symbol is written to the view model's searchResults.
 * onReceiveData reads viewModel without a null check, so it relies on onViewCreated having already
 * set viewModel.
 */
package io.garvotix.exchange.trading.draw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.analytics.AnalyticsTracker;
import io.garvotix.exchange.databinding.FragmentDrawMarketDataSortBinding;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchViewModel;
import io.garvotix.exchange.utils.RecyclerViewAtViewPager2;
import io.garvotix.exchange.widget.MarkerSortMenuView;
import io.garvotix.exchange.widget.MarketSortSelectListener;

import java.util.List;
import java.util.Objects;

public abstract class BaseDrawUiListFragment extends BaseMarketUIListFragment implements MarketSortSelectListener {

    public FragmentDrawMarketDataSortBinding binding;
    public MarketSearchViewModel viewModel;

    @Override
    public final boolean isCanClick() {
        // Returns true only when the adapter holds at least one row; null data counts as empty.
        return getAdapter().getData() != null && getAdapter().getData().size() > 0;
    }

    @Override
    public void OnItemChildClickListener(MarketDataUIEntity data) {
        // viewModel is null until onViewCreated runs, so a click that arrives earlier is ignored.
        if (viewModel != null) {
            viewModel.searchResults.setValue(data.getS());
        }
    }

    @Override
    public final void OnItemChildLongClickListener(View view, MarketDataUIEntity data, BaseQuickAdapter adapter, int position) {

    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is built by hand: each required child is looked up in turn, and missingId
        // always holds the ID currently being looked for, so the exception names the first view
        // that is absent. For example, if the sort menu is found but the recycler view is not, the
        // message names recycler_view.
        View view = inflater.inflate(R.layout.fragment_draw_market_data_sort, container, false);
        int missingId = R.id.marker_sort_menu;
        MarkerSortMenuView sortMenu = (MarkerSortMenuView) ViewBindings.findChildViewById(view, R.id.marker_sort_menu);
        if (sortMenu != null) {
            missingId = R.id.recycler_view;
            RecyclerViewAtViewPager2 recyclerView = (RecyclerViewAtViewPager2) ViewBindings.findChildViewById(view,
                    R.id.recycler_view);
            if (recyclerView != null) {
                // The cast requires the layout's root element to be a LinearLayout.
                LinearLayout root = (LinearLayout) view;
                binding = new FragmentDrawMarketDataSortBinding(root, sortMenu, recyclerView);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onReceiveData(List<MarketDataUIEntity> data) {

        for (int i = 0; i < data.size(); i++) {
            // Objects.equals treats two nulls as equal, so a row with a null symbol is selected
            // while the keyword is also null.
            data.get(i).isSelected = Objects.equals(data.get(i).getS(), viewModel.keyword);
        }
        super.onReceiveData(data);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the host activity, so every list fragment under that
        // activity shares the same keyword and searchResults.
        viewModel = new ViewModelProvider(getHostActivity()).get(MarketSearchViewModel.class);
        // binding was set in onCreateView, which always runs before this method.
        binding.sortMenu.setupSort(getMarketType(), this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen name is the market type followed by a fixed suffix.
        AnalyticsTracker.logFragmentScreen(this, getMarketType() + "市场页");
    }
}

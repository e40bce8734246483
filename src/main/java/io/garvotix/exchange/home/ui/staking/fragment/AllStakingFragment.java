/*
 * Loads the whole product list and the bonus data through a fragment-scoped StakingViewModel and
 * narrows the list locally. search rebuilds what is shown from stakingList, using the query text
 * and the three filter fields, then sorts by annualized return when a sort other than the default
 * is chosen. Filters are matched by their localized text, so the names in sortFilter,
 * categoryFilter and statusFilter must equal the resource strings that the filter dialog builds
 * its options from. Pull-to-refresh, search input and item clicks all go to one
 * AllStakingListener, and the help and filter icons are throttled to one click per second.
 */
package io.garvotix.exchange.home.ui.staking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.staking.listeners.AllStakingListener;
import app.staking.listeners.StakingActionConsumer;
import app.staking.listeners.StakingDataObserver;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentAllStakingBinding;
import io.garvotix.exchange.home.adapter.AllStakingAdapter;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import rxview.ViewClicks;

/**
 * All staking products, searchable and filtered by sort, type and status (the filter dialog
 * reports through DispatchCallback 20). StakingDataObserver 0 marks products with a bonus,
 * 1 shows the list; AllStakingListener refreshes, searches, opens a product and retries;
 * StakingActionConsumer 0 opens the FAQ, 1 the filter.
 */
public class AllStakingFragment extends BaseFragment {

    /** Told when the list has been loaded. */
    public interface OnLoadedListener {
        void onLoaded();
    }

    public FragmentAllStakingBinding binding;
    public StakingViewModel viewModel;
    public AllStakingAdapter stakingAdapter;
    /**
     * Unfiltered source that search reads from. It starts empty, so a search made before any data
     * arrives shows the empty state.
     */
    public List<StakingAllAssetEntity> stakingList = new ArrayList<>();
    /**
     * Null, or a null name, means no restriction: the default order, or all types and statuses.
     * See isAll and search.
     */
    public StakingFilter sortFilter;
    public StakingFilter categoryFilter;
    public StakingFilter statusFilter;
    /**
     * A no-op default, so callers can invoke it without a null check.
     */
    public OnLoadedListener loadListener = () -> { };
    public boolean filterShowing;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAllStakingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stakingAdapter = new AllStakingAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(stakingAdapter);
        AllStakingListener listener = new AllStakingListener(this, 0);
        stakingAdapter.setOnItemClickListener(listener);
        binding.searchInput.setOnSearchListener(listener);
        // Pull-to-refresh goes to the same listener that handles searches and item clicks.
        // Load-more is turned off because the product request takes no page parameters.
        binding.refreshLayout.setOnRefreshListener(layout -> listener.onLayout(binding.refreshLayout));
        binding.refreshLayout.setEnableLoadMore(false);
        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // opens the FAQ or the filter only once.
        addDisposable(ViewClicks.clicks(binding.ivHelp).throttleFirst(1, TimeUnit.SECONDS).subscribe(new StakingActionConsumer(this, StakingActionConsumer.KIND_HELP)));
        addDisposable(ViewClicks.clicks(binding.ivFilter).throttleFirst(1, TimeUnit.SECONDS).subscribe(new StakingActionConsumer(this, 1)));

        // Scoped to this fragment, so it survives configuration changes but is a different
        // instance from the activity's.
        viewModel = new ViewModelProvider(this).get(StakingViewModel.class);
        // Bound to the view lifecycle owner, so these observers detach when the view is destroyed
        // and are not doubled when the view is created again.
        viewModel.bonusLiveData.observe(getViewLifecycleOwner(), new StakingDataObserver(this, StakingDataObserver.KIND_BONUS));
        viewModel.stakingListLiveData.observe(getViewLifecycleOwner(), new StakingDataObserver(this, 1));
        // The loading state stays until a later call, such as search, switches the layout to
        // content or empty.
        binding.emptyLayout.showLoading();
        reload();
    }

    /**
     * Requests the product list and the bonus list together. Each result arrives separately,
     * through its own LiveData.
     */
    public void reload() {
        viewModel.loadStakingList();
        viewModel.loadBonus();
    }

    /**
     * Keeps the flag and the filter icon's selected state in step.
     */
    public void setFilterShowing(boolean showing) {
        filterShowing = showing;
        binding.ivFilter.setSelected(showing);
    }

    /**
     * No limit when the filter is null, has no name, or equals the localized all-types string. The
     * check compares text, so it depends on the current resources.
     */
    private boolean isAll(StakingFilter filter) {
        return filter == null || filter.name == null || filter.name.equals(getString(R.string.ba_all_types));
    }

    /** Shows the products matching the text and the filters, in the chosen order. */
    public void search(CharSequence text) {
        // Null text counts as an empty query. Trimming and lowercasing with Locale.ROOT make " BTC
        // " match "btc" in any device locale.
        String query = text == null ? "" : text.toString().trim().toLowerCase(java.util.Locale.ROOT);
        ArrayList<StakingAllAssetEntity> result = new ArrayList<>();
        for (StakingAllAssetEntity entity : stakingList) {
            // String.valueOf keeps a null base asset or name from throwing; such a value becomes
            // the text "null".
            String base = String.valueOf(entity.getBaseAsset()).toLowerCase(java.util.Locale.ROOT);
            String name = String.valueOf(entity.getStakingName()).toLowerCase(java.util.Locale.ROOT);
            // An empty query keeps every entry. Otherwise the query must appear in the base asset
            // or the name: "eth" keeps base "ETH" and also a product named "Ethereum".
            if (!query.isEmpty() && !base.contains(query) && !name.contains(query)) continue;
            if (!isAll(categoryFilter)) {
                // Only the duration decides the type. "Flexible", in any letter case, is flexible;
                // every other duration counts as fixed.
                boolean flexible = "Flexible".equalsIgnoreCase(entity.getDuration());
                // Any chosen category other than the flexible string wants non-flexible entries,
                // so "fixed" keeps everything that is not flexible.
                boolean wantFlexible = categoryFilter.name.equals(getString(R.string.ba_staking_cat_flexible));
                if (flexible != wantFlexible) continue;
            }
            if (!isAll(statusFilter)) {
                // In the same way, any status other than the valid string keeps only entries whose
                // isValid is false.
                boolean wantOpen = statusFilter.name.equals(getString(R.string.ba_staking_status_valid));
                if (entity.isValid() != wantOpen) continue;
            }
            result.add(entity);
        }
        // A null filter, a null name or the default option skips sorting, and the order of
        // stakingList is kept.
        if (sortFilter != null && sortFilter.name != null && !sortFilter.name.equals(getString(R.string.ba_staking_sort_default))) {
            boolean high = sortFilter.name.equals(getString(R.string.ba_staking_sort_apr_high));
            Collections.sort(result, (a, b) -> {
                // getSafeDouble turns each return into a number. The order is ascending, and
                // negated for high to low: returns 5, 12 and 8 become 12, 8, 5. The sort is
                // stable, so equal returns keep their list order.
                int c = Double.compare(DecimalUtil.getSafeDouble(a.getAnnualizedRet()), DecimalUtil.getSafeDouble(b.getAnnualizedRet()));
                return high ? -c : c;
            });
        }
        // Gives the adapter the filtered copy. stakingList itself stays unfiltered for the next
        // search.
        stakingAdapter.setList(result);
        if (result.isEmpty()) {
            binding.emptyLayout.showEmpty();
        } else {
            binding.emptyLayout.showContent();
        }
    }
}

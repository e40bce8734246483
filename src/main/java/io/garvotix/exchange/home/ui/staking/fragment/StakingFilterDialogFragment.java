/*
 * On view creation, each selected field is first seeded from its fallback preset. fill then
 * rebuilds that group's options from localized strings and checks one of them. Each group gets its
 * own StakingFilterAdapter over its option list, in a three-column grid, with a click listener
 * told which group it serves. Reset unchecks by rebuilding all three groups with no pick, and
 * teardown of the view tells filterListener, if one is set, to reset.
 */
package io.garvotix.exchange.home.ui.staking.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ascendex.exchange.R;

import java.util.ArrayList;
import java.util.List;

import app.staking.listeners.StakingFilterItemClickListener;
import app.staking.listeners.StakingFilterListener;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.DialogStakingFilterBinding;
import io.garvotix.exchange.home.ui.staking.adapter.StakingFilterAdapter;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;

/**
 * Staking product filter: sort, type and status (argument "hideSort" hides the sort group).
 * Picks are kept by StakingFilterItemClickListener; confirming hands them to filterListener
 * (EarnClickDispatcher 20), closing resets. The earn page presets stakingFilter, flexibleFilter
 * and extraFilter; the staking page presets selectedSort, selectedCategory and selectedStatus.
 */
public class StakingFilterDialogFragment extends BaseNoDragBottomSheetDialogFragment {
    public DialogStakingFilterBinding binding;
    public StakingFilterListener filterListener;
    /**
     * The option lists are final and refilled in place by fill rather than replaced, so every
     * holder of a reference sees the current options.
     */
    public final List<StakingFilter> sortFilters = new ArrayList<>();
    public final List<StakingFilter> categoryFilters = new ArrayList<>();
    public final List<StakingFilter> statusFilters = new ArrayList<>();
    /**
     * The current picks. getFilterType, getFilterStatus and getFilterPeriod return these, in the
     * order sort, category, status.
     */
    public StakingFilter selectedSort;
    public StakingFilter selectedCategory;
    public StakingFilter selectedStatus;
    /**
     * Fallback presets, used only when the matching selected field is still null at view creation.
     */
    public StakingFilter stakingFilter;
    public StakingFilter flexibleFilter;
    public StakingFilter extraFilter;

    /** The first value handed to applyFilters. */
    public StakingFilter getFilterType() {
        return selectedSort;
    }

    /** The second value handed to applyFilters. */
    public StakingFilter getFilterStatus() {
        return selectedCategory;
    }

    /** The third value handed to applyFilters. */
    public StakingFilter getFilterPeriod() {
        return selectedStatus;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogStakingFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The selected fields win over the fallbacks. If both are set, the fallback is ignored.
        if (selectedSort == null) selectedSort = stakingFilter;
        if (selectedCategory == null) selectedCategory = flexibleFilter;
        if (selectedStatus == null) selectedStatus = extraFilter;
        // fill returns its own new option object, so selectedSort becomes an element of
        // sortFilters. A preset whose name matches none of the three strings falls back to the
        // first option, the default sort.
        selectedSort = fill(sortFilters, selectedSort, getString(R.string.ba_staking_sort_default),
                getString(R.string.ba_staking_sort_apr_high), getString(R.string.ba_staking_sort_apr_low));
        selectedCategory = fill(categoryFilters, selectedCategory, getString(R.string.ba_all_types),
                getString(R.string.ba_staking_cat_flexible), getString(R.string.ba_staking_cat_fixed));
        // Type and status both start with the all-types string, which AllStakingFragment.isAll
        // treats as no limit.
        selectedStatus = fill(statusFilters, selectedStatus, getString(R.string.ba_all_types),
                getString(R.string.ba_staking_status_valid), getString(R.string.ba_staking_status_invalid));

        // No arguments, or no key, leaves the sort group visible. Even when hidden, the sort
        // options are still built, so selectedSort is still set.
        boolean hideSort = getArguments() != null && getArguments().getBoolean("hideSort", false);
        binding.tvSortTitle.setVisibility(hideSort ? View.GONE : View.VISIBLE);
        binding.rvSort.setVisibility(hideSort ? View.GONE : View.VISIBLE);
        // The kind given to each click listener is what tells the shared listener class which
        // group was tapped.
        setup(binding.rvSort, sortFilters, StakingFilterItemClickListener.KIND_SORT);
        setup(binding.rvCategory, categoryFilters, StakingFilterItemClickListener.KIND_CATEGORY);
        setup(binding.rvStatus, statusFilters, 2);
        binding.btnConfirm.setOnClickListener(new EarnClickDispatcher(this, 20));
        binding.ivClose.setOnClickListener(v -> dismiss());
        // Builds each group again from its current labels with no pick, so the first option of
        // each group becomes checked.
        binding.btnReset.setOnClickListener(v -> {
            selectedSort = fill(sortFilters, null, names(sortFilters));
            selectedCategory = fill(categoryFilters, null, names(categoryFilters));
            selectedStatus = fill(statusFilters, null, names(statusFilters));
            // Needed because fill put in new option objects. Without notifying, the grids would
            // still show the old checks.
            binding.rvSort.getAdapter().notifyDataSetChanged();
            binding.rvCategory.getAdapter().notifyDataSetChanged();
            binding.rvStatus.getAdapter().notifyDataSetChanged();
        });
    }

    private void setup(androidx.recyclerview.widget.RecyclerView view, List<StakingFilter> list, int kind) {
        StakingFilterAdapter adapter = new StakingFilterAdapter(list);
        adapter.setOnItemClickListener(new StakingFilterItemClickListener(this, adapter, kind));
        // Three columns, so each three-option group fills one row.
        view.setLayoutManager(new GridLayoutManager(getContext(), 3));
        view.setAdapter(adapter);
    }

    /**
     * Collects the labels in order, so reset rebuilds a group with the same labels it was first
     * built with.
     */
    private static String[] names(List<StakingFilter> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) names[i] = list.get(i).name;
        return names;
    }

    /** Rebuilds the options and returns the checked one: the current pick, else the first. */
    private static StakingFilter fill(List<StakingFilter> list, StakingFilter current, String... names) {
        // Clearing first makes each call replace the options rather than add to them. Names are
        // compared by exact text.
        list.clear();
        StakingFilter checked = null;
        for (String name : names) {
            // If several names equal the current name, each one is checked, and the last becomes
            // the returned pick.
            boolean isCurrent = current != null && name.equals(current.name);
            StakingFilter filter = new StakingFilter(name, isCurrent);
            if (isCurrent) checked = filter;
            list.add(filter);
        }
        // With current null and names A, B, C, option A is checked and returned. An empty names
        // array returns null.
        if (checked == null && !list.isEmpty()) {
            checked = list.get(0);
            checked.isCheck = true;
        }
        return checked;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever the view is torn down, whether the dialog was confirmed, closed by the
        // icon or dismissed another way.
        if (filterListener != null) filterListener.reset();
    }
}

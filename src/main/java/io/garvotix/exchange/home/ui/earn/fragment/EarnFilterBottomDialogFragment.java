/*
 * Lets the user pick one risk level and one status for earn products and reports them on confirm.
 * onViewCreated reads preset values from the arguments, builds both option lists with fill and
 * binds each to a three-column grid. FilterItemClickListener keeps filterRisk and filterStatus
 * current while the dialog is open. Confirm maps the "all types" label back to an empty string,
 * calls filterListener, then dismisses.
 */
package io.garvotix.exchange.home.ui.earn.fragment;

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

import earn.filter.FilterItemClickListener;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.databinding.DialogEarnFilterBinding;
import io.garvotix.exchange.home.ui.earn.adapter.InvestmentFilterAdapter;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;

/**
 * Earn product filter by risk and status. Arguments "risk" and "status" preselect; a pick is
 * kept by FilterItemClickListener (0 risk, 1 status) and handed to filterListener on confirm.
 * EarnClickDispatcher 14 closes.
 */
public class EarnFilterBottomDialogFragment extends BaseNoDragBottomSheetDialogFragment {

    /** Hears the chosen risk and status; "" means any. */
    public interface OnFilterListener {
        void onFilter(String risk, String status);
    }

    public DialogEarnFilterBinding binding;
    /**
     * Shared with the adapters built in onViewCreated; fill clears and refills these same list
     * objects.
     */
    public final List<StakingFilter> filterRiskList = new ArrayList<>();
    public final List<StakingFilter> filterStatusList = new ArrayList<>();
    public String filterRisk = "";
    public String filterStatus = "";
    /**
     * Set by the host before confirm. When it is null the choice is dropped, but the dialog still
     * closes.
     */
    public OnFilterListener filterListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogEarnFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments both values stay "", which fill treats as "all".
        if (getArguments() != null) {
            filterRisk = getArguments().getString("risk", "");
            filterStatus = getArguments().getString("status", "");
        }
        String all = getString(R.string.ba_all_types);
        fill(filterRiskList, filterRisk, all, getString(R.string.ba_earn_risk_low), getString(R.string.ba_earn_risk_medium), getString(R.string.ba_earn_risk_high));
        fill(filterStatusList, filterStatus, all, getString(R.string.ba_earn_status_ongoing), getString(R.string.ba_earn_status_upcoming), getString(R.string.ba_earn_status_ended));

        InvestmentFilterAdapter riskAdapter = new InvestmentFilterAdapter(filterRiskList);
        riskAdapter.setOnItemClickListener(new FilterItemClickListener(this, riskAdapter, 0));
        // Four options in three columns give two rows: three, then one.
        binding.rvRisk.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvRisk.setAdapter(riskAdapter);
        InvestmentFilterAdapter statusAdapter = new InvestmentFilterAdapter(filterStatusList);
        statusAdapter.setOnItemClickListener(new FilterItemClickListener(this, statusAdapter, 1));
        binding.rvStatus.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rvStatus.setAdapter(statusAdapter);

        binding.ivClose.setOnClickListener(new EarnClickDispatcher(this, 14));
        binding.btnConfirm.setOnClickListener(v -> {
            if (filterListener != null) {
                // The "all" label goes out as "", so the listener sees "" for no restriction on
                // either field.
                filterListener.onFilter(filterRisk.equals(all) ? "" : filterRisk, filterStatus.equals(all) ? "" : filterStatus);
            }
            dismiss();
        });
    }

    /**
     * An entry is checked when it equals current, or when current is empty and it is the first
     * name. With current "" only the "all" entry is checked; a current value matching no name
     * leaves every entry unchecked.
     */
    private static void fill(List<StakingFilter> list, String current, String... names) {
        list.clear();
        for (String name : names) {
            boolean checked = name.equals(current) || (current.isEmpty() && name.equals(names[0]));
            list.add(new StakingFilter(name, checked));
        }
    }
}

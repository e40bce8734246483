package app.earn;

import app.staking.listeners.StakingFilterListener;

import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;

public final class StakingFilterCallback implements StakingFilterListener {

    public final AscendexEarnActivity activity;

    public StakingFilterCallback(AscendexEarnActivity ascendexEarnActivity) {
        this.activity = ascendexEarnActivity;
    }

    @Override
    public final void applyFilters(StakingFilter stakingFilter, StakingFilter flexibleFilter, StakingFilter extraFilter) {
        AscendexEarnActivity ascendexEarnActivity = this.activity;
        ascendexEarnActivity.stakingFilter = stakingFilter;
        ascendexEarnActivity.extraFilter = extraFilter;
        ascendexEarnActivity.filterProducts(ascendexEarnActivity.binding.etSearch.getText());
    }

    @Override
    public final void reset() {
        this.activity.setFilterShowing(false);
    }
}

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
        ascendexEarnActivity.flexibleFilter = flexibleFilter;
        ascendexEarnActivity.extraFilter = extraFilter;
        ascendexEarnActivity.filterProducts(ascendexEarnActivity.binding.etSearch.getText());
    }

    /**
     * Shows the rest of the list when the last rows are reached: the collapsed product list is
     * expanded as the view-more button does. An expanded list is left as it is.
     */
    public final void getMoreNewestPickInfo() {
        if (!Boolean.FALSE.equals(activity.binding.tvViewMore.getTag())) {
            activity.binding.tvViewMore.performClick();
        }
    }

    @Override
    public final void reset() {
        this.activity.setFilterShowing(false);
    }
}

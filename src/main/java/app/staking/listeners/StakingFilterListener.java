/*
 * Receives the three chosen filters together in applyFilters, or a reset call with no arguments.
 */
package app.staking.listeners;

import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;

/**
 * 筛选回调接口
 */
public interface StakingFilterListener {
    void applyFilters(StakingFilter sortFilter, StakingFilter categoryFilter, StakingFilter statusFilter);
    void reset();
}

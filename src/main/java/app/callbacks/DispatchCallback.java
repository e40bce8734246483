package app.callbacks;

import app.staking.listeners.StakingFilterListener;

import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;
import io.garvotix.exchange.home.ui.staking.fragment.AllStakingFragment;

/**
 * Receives the choices of the staking filter dialog for the staking list. The type names the
 * dialog that created it; the staking list uses 20.
 */
public final class DispatchCallback implements StakingFilterListener {
    public final AllStakingFragment fragment;
    public final int type;

    public DispatchCallback(AllStakingFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    /**
     * Keeps the three choices on the fragment, so the dialog reopens with them, and filters the
     * list again with the current search text.
     */
    @Override
    public void applyFilters(StakingFilter sortFilter, StakingFilter categoryFilter, StakingFilter statusFilter) {
        fragment.sortFilter = sortFilter;
        fragment.categoryFilter = categoryFilter;
        fragment.statusFilter = statusFilter;
        fragment.search(fragment.binding.searchInput.getText());
    }

    /**
     * Called when the dialog closes, so the filter button shows as closed again.
     */
    @Override
    public void reset() {
        fragment.setFilterShowing(false);
    }
}

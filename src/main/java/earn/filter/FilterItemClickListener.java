/*
 * Handles a click in one of a filter fragment's two lists as a single choice. A filterType of 0
 * works on the fragment's risk list; any other value works on its status list. The clicked entry
 * is checked, every other entry in that list is cleared, the adapter is redrawn, and the entry's
 * name is written to the fragment's matching filter field. The listener keeps no state of its own;
 * it only changes the fragment and adapter it was given.
 */
package earn.filter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.home.ui.earn.adapter.InvestmentFilterAdapter;
import io.garvotix.exchange.home.ui.earn.fragment.EarnFilterBottomDialogFragment;
import io.garvotix.exchange.home.ui.staking.entity.StakingFilter;

import java.util.Iterator;

public final class FilterItemClickListener implements OnItemClickListener {
    public final InvestmentFilterAdapter adapter;
    public final int filterType;
    public final EarnFilterBottomDialogFragment fragment;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (this.filterType) {
            case 0:
                // position must lie within the list, or get throws IndexOutOfBoundsException.
                StakingFilter stakingFilter = (StakingFilter) this.fragment.filterRiskList.get(position);
                // All entries are cleared before the clicked one is set, so exactly one entry ends
                // up checked; setting it first would let this loop clear it again.
                Iterator<StakingFilter> it = this.fragment.filterRiskList.iterator();
                while (it.hasNext()) {
                    it.next().isCheck = false;
                }
                stakingFilter.isCheck = true;
                // The whole data set is refreshed because two rows change, the old check and the
                // new one.
                this.adapter.notifyDataSetChanged();
                this.fragment.filterRisk = stakingFilter.name;
                return;
            // Any filterType other than 0, for example 1 or 5, falls here and selects in the
            // status list.
            default:
                StakingFilter stakingFilter2 = (StakingFilter) this.fragment.filterStatusList.get(position);
                Iterator<StakingFilter> iterator = this.fragment.filterStatusList.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isCheck = false;
                }
                stakingFilter2.isCheck = true;
                this.adapter.notifyDataSetChanged();
                this.fragment.filterStatus = stakingFilter2.name;
                return;
        }
    }

    /**
     * The parameter order (fragment, adapter, type) differs from the order the fields are declared
     * in.
     */
    public FilterItemClickListener(EarnFilterBottomDialogFragment earnFilterBottomDialogFragment, InvestmentFilterAdapter investmentFilterAdapter, int filterType) {
        this.filterType = filterType;
        this.fragment = earnFilterBottomDialogFragment;
        this.adapter = investmentFilterAdapter;
    }
}

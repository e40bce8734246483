/*
 * Rebinds the zalvara screen when a pool tab is picked. The tab position becomes the fragment's
 * currentTab, and the rule at that index is bound together with the current entity. Selection is
 * ignored until zalvaraEntity holds a non-empty rule list.
 */
package app.zalvara.listeners;

import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment;

import java.util.List;

public final class ZalvaraInfoTabListener implements TabLayout.OnTabSelectedListener {

    private final ZalvaraInfoFragment fragment;

    public ZalvaraInfoTabListener(ZalvaraInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ZalvaraEntity entity = fragment.zalvaraEntity;
        if (entity == null) {
            return;
        }
        List<ZalvaraEntity.StakingRuleListBean> stakingRuleListBeans = entity.getStakingRuleList();
        if (stakingRuleListBeans == null || stakingRuleListBeans.isEmpty()) {
            return;
        }
        // The tab position is used as the rule index, which holds because the observer adds the
        // tabs in list order.
        fragment.currentTab = tab.getPosition();
        fragment.bindStakingRule(stakingRuleListBeans.get(fragment.currentTab), fragment.zalvaraEntity);
    }

    /**
     * Unselect and reselect do nothing, so tapping the tab that is already selected does not
     * rebind.
     */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}

/*
 * Maps the selected tab of the invite summary to an invite type and asks the fragment to reload
 * its summary with the current period. Reselecting or unselecting a tab does nothing.
 */
package app.invite2;

import com.google.android.material.tabs.TabLayout;

import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;

public final class InviteTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final InviteInfoFragment fragment;

    public InviteTabSelectedListener(InviteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        handleTabReselected(tab);
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        handleTabSelected(tab);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        handleTabUnselected(tab);
    }

    private void handleTabReselected(TabLayout.Tab tab) {
    }

    private void handleTabUnselected(TabLayout.Tab tab) {
    }

    private void handleTabSelected(TabLayout.Tab tab) {
        InviteInfoFragment host = fragment;
        if (tab.getPosition() == 0) {
            host.inviteType = InviteType.ALL.getValue();
        } else if (tab.getPosition() == 1) {
            host.inviteType = InviteType.CASH.getValue();
        } else {
            // Any position past 1 counts as futures, so a tab added later would also load futures
            // data.
            host.inviteType = InviteType.FUTURES.getValue();
        }
        // The fragment's periodType is kept unchanged, so only the invite type filter changes.
        host.updateSummary(host.inviteType, host.periodType);
    }
}

/*
 * Single adapter that serves ZalvaraInfoFragment as activity-result, dialog and button callback.
 * Any activity result, whatever it holds, calls updateLoginState(false). A button click reloads
 * the selected rule's detail. refreshZalvaraData, which the deposit dialog calls after a deposit,
 * reloads both the rule detail and the staking record for the rule's asset. In each method both
 * switch branches run the same code, so mode does not change the behaviour.
 */
package app.zalvara.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment;

import app.zalvara.ui.DialogCallback;
import dialog.listeners.ButtonClickCallback;

public final class ZalvaraInfoCallback implements ActivityResultCallback, DialogCallback, ButtonClickCallback {
    public final int mode;
    public final ZalvaraInfoFragment fragment;

    public ZalvaraInfoCallback(ZalvaraInfoFragment zalvaraInfoFragment, int mode) {
        this.mode = mode;
        this.fragment = zalvaraInfoFragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        int i = ZalvaraInfoFragment.ZERO;
        this.fragment.updateLoginState(false);
    }

    /**
     * Both branches reload only the rule detail, not the staking record.
     */
    @Override
    public final void onButtonClick() {
        int i = this.mode;
        ZalvaraInfoFragment zalvaraInfoFragment = this.fragment;
        switch (i) {
            case 0:
                zalvaraInfoFragment.zalvaraViewModel.loadRuleDetail(zalvaraInfoFragment.selectedRule.getActivityId());
                return;
            default:
                zalvaraInfoFragment.zalvaraViewModel.loadRuleDetail(zalvaraInfoFragment.selectedRule.getActivityId());
                return;
        }
    }

    /**
     * selectedRule must be set: it supplies the activity id for the rule detail and the staking
     * asset for the record.
     */
    public final void refreshZalvaraData() {
        int i = this.mode;
        ZalvaraInfoFragment zalvaraInfoFragment = this.fragment;
        switch (i) {
            case 1:
                zalvaraInfoFragment.zalvaraViewModel.loadRuleDetail(zalvaraInfoFragment.selectedRule.getActivityId());
                zalvaraInfoFragment.balanceViewModel.loadStakingRecord(zalvaraInfoFragment.selectedRule.getStakingAsset());
                return;
            default:
                zalvaraInfoFragment.zalvaraViewModel.loadRuleDetail(zalvaraInfoFragment.selectedRule.getActivityId());
                zalvaraInfoFragment.balanceViewModel.loadStakingRecord(zalvaraInfoFragment.selectedRule.getStakingAsset());
                return;
        }
    }
}

package app.staking.listeners;

import android.widget.RadioGroup;

import io.garvotix.exchange.home.entity.staking.StakingAllAssetDetailEntity;
import io.garvotix.exchange.home.ui.staking.fragment.UnDelegateDialogFragment;

/**
 * Follows the undelegation type chosen in the undelegate dialog: the instant button selects
 * "Instant", any other choice "Regular". The fee, the amount received and the confirm button are
 * refreshed for the new type.
 */
public final class BackhandDialogCompanion implements RadioGroup.OnCheckedChangeListener {
    public final UnDelegateDialogFragment fragment;
    public final StakingAllAssetDetailEntity entity;

    public BackhandDialogCompanion(UnDelegateDialogFragment fragment, StakingAllAssetDetailEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.undelegateType = checkedId == fragment.binding.rbInstant.getId() ? "Instant" : "Regular";
        fragment.updateFeeAndConfirm(entity);
    }
}

package app.staking.listeners;

import android.text.Editable;

import io.garvotix.exchange.home.entity.staking.StakingMyAssetEntity;
import io.garvotix.exchange.home.ui.staking.fragment.UnDelegateDialogFragment;
import io.reactivex.functions.Consumer;

/**
 * Actions of the undelegate dialog. Kind 0 follows the account chosen (the checked radio id): the
 * margin button selects the margin account and the staked balance shown is refreshed. Kind 1 fills
 * the amount with the whole staked balance of the chosen account. Any other kind closes the
 * dialog.
 */
public final class UnDelegateConsumer implements Consumer<Object> {
    public final UnDelegateDialogFragment fragment;
    public final int kind;

    public UnDelegateConsumer(UnDelegateDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                fragment.isMargin = value instanceof Integer && (Integer) value == fragment.binding.rbMargin.getId();
                fragment.updateStakingBalance();
                break;
            case 1: {
                String staking = stakedBalance();
                fragment.binding.etAmount.setText(staking);
                Editable text = fragment.binding.etAmount.getText();
                fragment.binding.etAmount.setSelection(text == null ? 0 : text.length());
                break;
            }
            default:
                fragment.dismiss();
                break;
        }
    }

    /**
     * The staked amount of the account chosen in the dialog, "0" when unknown.
     */
    private String stakedBalance() {
        StakingMyAssetEntity.DataBean asset = fragment.asset;
        if (asset == null) {
            return "0";
        }
        boolean margin = fragment.binding.rgAccountType.getCheckedRadioButtonId() == fragment.binding.rbMargin.getId();
        if (margin) {
            return asset.getMarginBalance() == null ? "0" : asset.getMarginBalance().getStaking();
        }
        return asset.getCashBalance() == null ? "0" : asset.getCashBalance().getStaking();
    }
}

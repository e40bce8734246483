package io.garvotix.exchange.account.ui.mine.safecenter.freeze;

import android.widget.CompoundButton;

/**
 * The freeze can be confirmed only once the user has ticked that they understand what it does.
 */
public final class FreezeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final FreezeActivity.FreezeFragment fragment;

    public FreezeCheckedListener(FreezeActivity.FreezeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.confirmButton.setEnabled(isChecked);
    }
}

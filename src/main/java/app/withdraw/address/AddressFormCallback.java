/*
 * Serves two roles on the withdraw-address add screen. As an RxJava Function3, it combines the
 * address text, the tag text and a tag-skipped flag into a Boolean saying whether the form is
 * complete. As an ActionListener, it closes the result dialog and empties the form. Both read the
 * activity's live state, so apply needs activity.selectedChain to be set.
 */
package app.withdraw.address;

import android.text.TextUtils;

import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.reactivex.functions.Function3;

import dialog.listeners.ActionListener;

public final class AddressFormCallback implements Function3, ActionListener {

    public final WithdrawAddressAddActivity activity;

    public AddressFormCallback(WithdrawAddressAddActivity activity){
        this.activity = activity;
    }

    @Override
    public final Object apply(Object o, Object o2, Object o3) {
        CharSequence address = (CharSequence) o;
        CharSequence tag = (CharSequence) o2;
        Boolean tagSkipped = (Boolean) o3;
        // valid once the address is set and, where the chain uses a tag, the tag is set or skipped
        return TextUtils.isEmpty(address) ? Boolean.FALSE
                : TextUtils.isEmpty(activity.selectedChain.getTagType()) && !TextUtils.isEmpty(address) ? Boolean.TRUE
                : !TextUtils.isEmpty(activity.selectedChain.getTagType()) && tagSkipped.booleanValue() ? Boolean.TRUE
                : !TextUtils.isEmpty(activity.selectedChain.getTagType()) && !TextUtils.isEmpty(tag) ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public final void onAction() {
        // Uses the same tag the result dialog was shown with; a null result means it is already
        // gone.
        SampleDialogFragment dialog = (SampleDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("SampleDialogFragment");
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.binding.etAddress.setText("");
        activity.binding.etMemo.setText("");
        activity.binding.etRemark.setText("");
    }
}

/*
 * Handles items from three RxJava streams on the withdraw-address add screen, chosen by mode. Mode
 * 0 takes a Boolean permission result and either opens MyErCodeActivity for a result or toasts
 * that the camera permission is needed. Mode 1 ignores its item, opens the coin list for the
 * current asset and finishes this activity. Any other mode enables or disables the confirm button
 * from a Boolean, such as the one AddressFormCallback.apply produces.
 */
package app.withdraw.address;

import android.content.Intent;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.ui.wallet.address.MyErCodeActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.reactivex.functions.Consumer;

import toast.ToastUtils;

public final class AddressPermissionConsumer implements Consumer {

    public final int mode;
    public final WithdrawAddressAddActivity activity;

    public AddressPermissionConsumer(WithdrawAddressAddActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        switch (mode){
            case 0: {
                Boolean granted = (Boolean) o;
                if (granted) {
                    // Request code 999 is what onActivityResult receives as requestCode when this
                    // launch returns.
                    activity.startActivityForResult(new Intent(activity, MyErCodeActivity.class), 999);
                } else {
                    ToastUtils.showShort(activity.getResources().getString(R.string.app_need_carmera_permission));
                }
                break;
            }
            case 1:
                CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_ADD_ADDRESS, activity.asset);
                // Finishing right after starting the list removes this screen from the back stack,
                // so leaving the list does not return here.
                activity.finish();
                break;
            default:
                // The item is unboxed, so a null emission throws NullPointerException.
                activity.binding.btnConfirm.setEnabled((Boolean) o);
                break;
        }
    }
}

/*
 * Performs a click action for EvraToFragment, with the action fixed by the type code given at
 * construction, and ignores the emitted object. Type 0 opens TransferBtmxpActivity with true. Type
 * 1 shows a ReleaseBTMXBottomDialogFragment. Type 2 opens TransferBtmxpActivity with false for a
 * logged-in session, or the login screen otherwise. Any other value opens EvraToHistoryActivity at
 * the currently selected tab.
 */
package evrato;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.TransferBtmxpActivity;
import io.garvotix.exchange.home.ui.ecology.dialog.ReleaseBTMXBottomDialogFragment;
import io.garvotix.exchange.home.ui.ecology.evrato.EvraToFragment;
import io.garvotix.exchange.home.ui.ecology.evrato.EvraToHistoryActivity;
import io.reactivex.functions.Consumer;

public final class EvraToClickConsumer implements Consumer {

    public EvraToClickConsumer(EvraToFragment fragment, int type){
        this.type = type;
        mContext = fragment;
    }

    public final EvraToFragment mContext;

    public final int type;

    @Override
    public void accept(Object obj) {
        switch (type){
            case 0:
                TransferBtmxpActivity.start(mContext.getHostActivity(), true);
                break;
            case 1:
                Bundle bundle = new Bundle();
                // The dialog is shown through the fragment's child fragment manager under the tag
                // "freedbtmx", with an empty argument bundle.
                ReleaseBTMXBottomDialogFragment dialogFragment = new ReleaseBTMXBottomDialogFragment();
                dialogFragment.setArguments(bundle);
                dialogFragment.show(mContext.getChildFragmentManager(), "freedbtmx");
                break;
            case 2:
                // Only this branch checks the session; case 0 opens the transfer screen without
                // checking it.
                if (UserSession.instance.isLoggedIn()) {
                    TransferBtmxpActivity.start(mContext.getHostActivity(), false);
                } else {
                    LoginNavigator.startLogin(mContext.getHostActivity());
                }
                break;
            default:
                Activity activity = mContext.getHostActivity();
                // The selected tab index goes into the "pos" extra, so with the second tab
                // selected, pos is 1.
                int selectTabPosition = mContext.binding.tabLayout.getSelectedTabPosition();
                Intent intent = new Intent(activity, EvraToHistoryActivity.class);
                intent.putExtra("pos", selectTabPosition);
                activity.startActivity(intent);
                break;
        }
    }
}

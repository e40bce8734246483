/*
 * Routes a click on the zalvara info screen to one of three actions, chosen by the type fixed at
 * construction. Type 0 opens login. Type 1 launches the KYC activity through the fragment's own
 * result launcher, so the fragment receives the outcome. Any other value shows a single-button tip
 * dialog about pending earnings.
 */
package app.zalvara.listeners;

import android.content.Intent;
import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity;
import io.garvotix.exchange.core.flutter.SwitchDispatcher;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

public final class ZalvaraInfoClickListener implements View.OnClickListener {

    /**
     * Fixed per instance; every value other than 0 and 1 falls through to the default
     * pending-earnings tip.
     */
    private final int type;
    private final ZalvaraInfoFragment fragment;

    public ZalvaraInfoClickListener(ZalvaraInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            default: {
                // pending earnings tip
                SampleDialogFragment fragm = new SampleDialogFragment();
                fragm.singleButton = true;
                fragm.title = fragment.getString(R.string.app_zalvara_reward_amount_not_received);
                fragm.content = fragment.getString(R.string.app_zalvara_pending_earn_tip);
                String btnText = fragment.getString(R.string.app_balance_dialog_lock_know);
                fragm.confirmListener = new SwitchDispatcher(20);
                fragm.confirmText = btnText;
                // The dialog is shown in the fragment's child fragment manager, so it belongs to
                // this fragment rather than to the activity.
                fragm.show(fragment.getChildFragmentManager(), "zalvara_pending_earn_tip_dialog");
                break;
            }
            case 0: {
                // login
                LoginNavigator.start(fragment.getActivity());
                break;
            }
            case 1: {
                // bind_kyc
                Intent intent = new Intent(fragment.getActivity(), KYCActivity.class);
                // Launching through the fragment's launcher rather than starting the activity
                // directly is what routes the KYC result back to the fragment.
                fragment.activityResultLauncher.launch(intent);
                break;
            }
        }
    }
}

/*
 * Drives the three clickable actions of the invite rate screen through one listener class, with
 * the constant `mode` choosing the action. Mode 0 closes the activity and mode 1 submits the
 * entered rate. Any other mode opens an explanatory dialog. Submission reads the percent typed
 * into the activity's `etRatio` field and turns it into a fraction. It sends that fraction with
 * the activity's referral account type to `updateReferralRate`, and the response reaches the view
 * model's `rateLiveData` through the observer the view model builds.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import android.view.View;

import androidx.constraintlayout.core.state.AccountFormChecks;
import androidx.lifecycle.MutableLiveData;

import com.ascendex.exchange.R;

import app.api.AccountApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.auth.session.UserSession;
import app.loadstate.LoadResult;

import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

public final class InviteRefundRatioClickListener implements View.OnClickListener  {

    /**
     * Fixed at construction. 0 finishes the activity, 1 submits the rate, and every other value
     * shows the explanation dialog.
     */
    public final int mode;

    public final InviteRefundRatioActivity activity;

    public InviteRefundRatioClickListener(InviteRefundRatioActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Each view gets its own instance, so the branch taken for a view never changes after the
        // listener is attached.
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                confirm();
                break;
            default:
                showExplain();
                break;
        }
    }

    private void confirm() {
        // The field holds a percent as typed by the user, such as "25" or "12.5". It is parsed
        // before the login check, so parsing happens even when nothing will be sent.
        double value = DecimalUtil.getSafeDouble(activity.binding.etRatio.getText().toString());
        // The percent becomes a fraction through double division and string concatenation. For
        // example "25" gives 0.25 and is sent as "0.25", and "12.5" is sent as "0.125".
        String rate = value / 100 + "";
        InviteViewModel viewModel = activity.viewModel;
        String referralAccountType = activity.referralAccountType;
        // When no user is logged in, the method returns without touching `rateLiveData` and
        // without sending a request.
        if (UserSession.instance.isLoggedIn()) {
            MutableLiveData liveData = viewModel.rateLiveData;
            // An empty LoadResult is set before the request, so observers see a change before
            // the response arrives.
            liveData.setValue(new LoadResult());
            // The body has exactly two string keys, `referralAccountType` and `rate`. It is turned
            // into a JSON request body for the call below.
            HashMap<String, String> map = new HashMap<>();
            map.put("referralAccountType", referralAccountType);
            // The observer comes from the view model and is bound to the same live data that was
            // reset above, so the response updates what observers are watching.
            map.put("rate", rate);
            ((AccountApi) RetrofitFactory.create(AccountApi.class)).updateReferralRate(JsonRequestBody.fromMap(map))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(viewModel.createObserver(liveData));
        }
    }

    private void showExplain() {
        SampleDialogFragment fragment = new SampleDialogFragment();
        // A single button is enough because the dialog only explains the rate. Its one button is
        // labelled with the back string set below.
        fragment.singleButton = true;
        fragment.title = activity.getString(R.string.app_invite_rebate_rate);
        fragment.content = activity.getString(R.string.app_invite_commission_rate_for_referee);
        String confirmText = activity.getString(R.string.app_back);
        // The confirm listener is set before `show`, so it is in place when the button is first
        // displayed.
        fragment.confirmListener = new AccountFormChecks(23);
        fragment.confirmText = confirmText;
        // The fixed tag lets the fragment manager identify this dialog among others on the
        // activity.
        fragment.show(activity.getSupportFragmentManager(), "invite_commission_rate_tip_dialog");
    }

}

package androidx.navigation;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import io.reactivex.Observable;

import app.api.MainApi;
import app.datetime.JsonRequestBody;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.account.ui.bind.fragment.BindSuccessFragment;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.invite.dialog.InviteFaceToFaceDialogFragment;
import io.garvotix.exchange.account.ui.invite.fragment.BrokerInviteCodeBottomDailogFragment;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.freeze.FreezeViewModel;
import io.garvotix.exchange.account.ui.regist.FindPasswordActivity;
import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * One click listener for buttons of the account screens. kind picks the action and the type
 * target must have; a mismatch throws ClassCastException.
 */
public final class AccountClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AccountClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 6: {
                // The bind form's country picker; the choice comes back to BindFragment's
                // onActivityResult under request 102.
                BindFragment fragment = (BindFragment) target;
                fragment.startActivityForResult(new Intent(fragment.requireActivity(), SearchCountryActivity.class), 102);
                break;
            }
            case 7: {
                // "Next" on the bind success page ends the bind flow.
                BindSuccessFragment fragment = (BindSuccessFragment) target;
                fragment.requireActivity().finish();
                break;
            }
            case 10: {
                // The close button is the only way out of the face-to-face invite dialog.
                ((InviteFaceToFaceDialogFragment) target).dismiss();
                break;
            }
            case 11: {
                ((BrokerInviteCodeBottomDailogFragment) target).dismiss();
                break;
            }
            case 14: {
                // "Forgot password" on the email login form opens the email reset flow.
                EmailLoginFragment fragment = (EmailLoginFragment) target;
                FindPasswordActivity.start(fragment.requireActivity(), RegisterContent.RegisterType.EMAIL_RESET);
                break;
            }
            default: {
                // Kind 23: confirm on the freeze form. The account is frozen, together with its
                // sub-accounts when that box is ticked; FreezeActivity observes freezeResult and
                // shows the success page.
                FreezeActivity.FreezeFragment fragment = (FreezeActivity.FreezeFragment) target;
                FreezeViewModel viewModel = ((FreezeActivity) fragment.requireActivity()).viewModel;
                HashMap<String, Object> params = new HashMap<>();
                params.put("freezeSubuser", fragment.mcbFreezeSubAccount.isChecked());
                MutableLiveData liveData = viewModel.freezeResult;
                // The API declares the raw BaseHttpResult, so the chain is built on the raw type.
                Observable freeze = androidx.room.AppHelpers.serviceWithLoading(liveData, MainApi.class)
                        .freezeWithSubuser(JsonRequestBody.jsonBodyFromMap(params));
                freeze.compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(viewModel.createObserver(liveData));
                break;
            }
        }
    }
}

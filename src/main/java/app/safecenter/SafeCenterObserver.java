/*
 * Handles LoadResult updates for the safe center's GA and unbind flows, with kind choosing among
 * three reactions. On success, each kind dismisses the verification dialog matching its tag. Kind
 * 0 starts GABindActivity with the returned Bundle. Kind 1 stores the returned user and refreshes
 * the GA status. The default kind refreshes the user after an email or phone unbind. Failures show
 * the error message, and kind 1 also turns the GA switch back on.
 */
package app.safecenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.auth.session.UserSession;
import event.AccountChangedEvent;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.mine.info.HttpResultCallback;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.GABindActivity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import toast.ToastUtils;

public final class SafeCenterObserver implements Observer {

    public final int kind;
    public final SafeCenterActivity activity;
    /**
     * 0: GA open result;
     * 1: GA close result;
     * other: unbind result;
     */
    public SafeCenterObserver(SafeCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object state) {
        int kind = this.kind;
        SafeCenterActivity activity = this.activity;
        switch (kind) {
                case 0:
                {
                    // Every kind casts the value to LoadResult, so the observed LiveData must
                    // carry only LoadResult values.
                    LoadResult result = (LoadResult) state;
                    int num = SafeCenterActivity.NO_VALUE;
                    if (result.isSuccess()) {
                        // The tagged fragment may already be gone, hence the null check;
                        // dismissAllowingStateLoss also works after the activity has saved its
                        // state.
                        BaseNoDragBottomSheetDialogFragment dialogFragmentCA = (AuthVerifyDialogFragment) activity.getSupportFragmentManager()
                                .findFragmentByTag("ga_open");
                        if (dialogFragmentCA != null) {
                            dialogFragmentCA.dismissAllowingStateLoss();
                        }
                        // The result's data must be a Bundle; it is forwarded whole as the
                        // "bundle" extra.
                        Bundle bundle = (Bundle) result.data;
                        Intent intent = new Intent(activity, GABindActivity.class);
                        intent.putExtra("bundle", bundle);
                        activity.startActivity(intent);
                    } else {
                        ToastUtils.showShort(result.errorMessage);
                    }
                    break;
                }

                case 1:
                {
                    LoadResult result = (LoadResult) state;
                    int num = SafeCenterActivity.NO_VALUE;
                    if (result.isSuccess()) {
                        // The user is saved first, so it is in the session before
                        // AccountChangedEvent is posted and the GA status is refreshed.
                        UserSession.instance.saveUser((User) result.data);
                        ToastUtils.showShort(activity.getResources().getString(R.string.app_post_success));
                        EventBus.getDefault().post(new AccountChangedEvent());
                        activity.refreshGoogleCodeStatus();
                        BaseNoDragBottomSheetDialogFragment dialogFragmentCA = (AuthVerifyDialogFragment) activity.getSupportFragmentManager()
                                .findFragmentByTag("ga_close");
                        if (dialogFragmentCA != null) {
                            dialogFragmentCA.dismissAllowingStateLoss();
                        }
                    } else if (result.isError()) {
                        activity.googleLockSwitch.setChecked(true);
                        ToastUtils.showShort(result.errorMessage);
                    }
                    break;
                }

                default:
                {
                    LoadResult result = (LoadResult) state;
                    int num = SafeCenterActivity.NO_VALUE;
                    if (result.isSuccess()) {
                        // bindGaPending was set by BindVerifyCallback.onVerifyCodes; true means
                        // the email was unbound.
                        ToastUtils.showStringRes(activity.bindGaPending ? R.string.app_unbind_email_sucess : R.string.app_unbind_phone_sucess);
                        BaseNoDragBottomSheetDialogFragment dialogFragmentCA = (AuthVerifyDialogFragment) activity.getSupportFragmentManager()
                                .findFragmentByTag("AuthVerifyDialogFragment");
                        if (dialogFragmentCA != null) {
                            dialogFragmentCA.dismissAllowingStateLoss();
                        }
                        UserSession session = UserSession.instance;
                        // For phone-auth-verified logins, the whole profile is fetched again with
                        // an empty getUserInfo query and handled by HttpResultCallback. Other
                        // users take the updated user from the unbind response.
                        if (session.getUser().isPhoneAuthVerifiedLogin()) {
                            HashMap<String, Object> emptyMap = new HashMap<>();
                            RetrofitFactory.createDefaultApiService()
                                    .getUserInfo(emptyMap)
                                    .compose(RxSchedulersHelper.io_main())
                                    .subscribe(new HttpResultCallback(activity, activity));

                        } else if (result.data != null && ((BaseHttpResult) result.data).data != null) {
                            session.saveUser((User) ((BaseHttpResult) result.data).data);
                            activity.refreshBindingStatus();
                        }
                    } else if (result.isError()) {
                        ToastUtils.showShort(result.errorMessage);
                    }
                    break;
                }
        }
    }
}

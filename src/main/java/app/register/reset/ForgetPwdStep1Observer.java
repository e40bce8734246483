/*
 * LiveData observer for the first reset step that passes load results back to the fragment. Mode 0
 * handles the reset request's result, and any other mode handles a country lookup result.
 */
package app.register.reset;

import androidx.lifecycle.Observer;

import app.loadstate.LoadStatus;
import app.loadstate.LoadResult;
import toast.ToastUtils;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep1Fragment;

public final class ForgetPwdStep1Observer implements Observer {
    public final ForgetPwdStep1Fragment fragment;
    public final int mode;

    public ForgetPwdStep1Observer(ForgetPwdStep1Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int id = this.mode;
        ForgetPwdStep1Fragment fragment = this.fragment;
        switch (id) {
            case 0:
                LoadStatus loadResult = (LoadResult) obj;
                int staticCode = ForgetPwdStep1Fragment.STEP_CODE;
                fragment.getClass();
                // The value is read without a null check, so mode 0 expects a non-null result. A
                // state that is neither success nor error does nothing.
                if (loadResult.isSuccess()) {
                    fragment.onRequestSuccess();
                    return;
                }
                if (loadResult.isError()) {
                    // The error message is shown before onRequestError runs.
                    ToastUtils.showShort(loadResult.errorMessage);
                    fragment.onRequestError();
                    return;
                }
                return;
            default:
                LoadResult loadResult2 = (LoadResult) obj;
                int staticCode2 = ForgetPwdStep1Fragment.STEP_CODE;
                fragment.getClass();
                // Null or unsuccessful results are ignored, so updateCountry is not called.
                if (loadResult2 != null && loadResult2.isSuccess()) {
                    // data is cast to Country, so a successful result carrying another type throws
                    // ClassCastException.
                    fragment.updateCountry((Country) loadResult2.data);
                    return;
                }
                return;
        }
    }
}

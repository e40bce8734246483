/*
 * Observes four LoadResult streams for the repay screen, one per type given at construction. Type
 * 0 shows a success toast and closes the screen. Type 1 loads records, and on success also
 * requests platform token info. Type 2 keeps the cash entry of an asset response, and any other
 * type keeps detail rows. Results go into the activity's balanceState, and refreshRepayInfo runs
 * only when new records arrive.
 */
package app.balance.callback;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.balance.PayBackCallback;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.ui.RepayActivity;
import io.garvotix.exchange.balance.viewmodel.PayBackViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import toast.ToastUtils;

import java.util.List;

public final class RepayResultObserver implements Observer {
    public final int type;
    public final RepayActivity activity;

    public RepayResultObserver(RepayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (this.type) {
            case 0:
                LoadResult result = (LoadResult) o;
                // The loading state is updated for every emission before success is checked.
                this.activity.updateLoading(result, true);

                if (result.isSuccess()) {
                    ToastUtils.showShort(this.activity.getString(R.string.app_balance_transfers_sucess));
                    this.activity.finish();
                }
                return;
            case 1:
                LoadResult data = (LoadResult) o;
                this.activity.updateLoading(data, true);

                if (data.isSuccess()) {
                    PayBackViewModel viewModel = this.activity.payBackViewModel;
                    // The platform token request is sent only for a logged-in session, and its
                    // result goes to PayBackCallback.
                    if (UserSession.instance.isLoggedIn()) {
                        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(viewModel.retrofit, WalletApi.class)).getPlatformTokenInfo()
                                .compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(new PayBackCallback(viewModel, 1));
                    }

                    // A null or empty list leaves the previous records in place and skips
                    // refreshRepayInfo.
                    List entity = (List) data.data;
                    if (entity != null && !entity.isEmpty()) {
                        this.activity.balanceState.records = entity;
                        this.activity.refreshRepayInfo();
                    }
                }
                return;
            case 2:
                LoadResult result2 = (LoadResult) o;

                if (result2.isSuccess()) {
                    BmxAssetResponse response = (BmxAssetResponse) result2.data;
                    // A missing response or cash entry keeps the earlier cash value rather than
                    // clearing it.
                    if (response != null && response.cash != null) {
                        activity.balanceState.cash = response.cash;
                    }
                } else if (result2.isError()) {
                    // Network failures get the generic try-later toast; other errors show the
                    // server's message.
                    if (ErrorMapper.isNetworkError(result2.errorCode)) {
                        ToastUtils.showShort(activity.getString(R.string.error_network_later_try));
                    } else {
                        ToastUtils.showShort(result2.errorMessage);
                    }
                } else {
                    result2.isLoading();
                }
                return;
            default:
                LoadResult result3 = (LoadResult) o;
                if (result3.isSuccess()) {
                    // Assigned even when the data is null, unlike records, so details can become
                    // null here.
                    activity.balanceState.details = (List) result3.data;
                }
                return;
        }
    }
}

/*
 * Observes the account asset result for the transfer screen and reports failures as short toasts:
 * a generic try-later message for network errors and the server's message for other errors.
 */
package app.balance.callback;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.ui.TransferBtmxpActivity;
import toast.ToastUtils;

public final class TransferResultObserver implements Observer {
    public final TransferBtmxpActivity activity;

    public TransferResultObserver(TransferBtmxpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        LoadResult accountAssetResource = (LoadResult) o;

        if (accountAssetResource.isSuccess()) {
            // The response and its cash entry are read without null checks, so a successful result
            // must carry both.
            BmxAssetResponse response = (BmxAssetResponse) accountAssetResource.data;
            String balance = response.cash.availableAmount;
        } else if (accountAssetResource.isError()) {
            if (ErrorMapper.isNetworkError(accountAssetResource.errorCode)) {
                ToastUtils.showShort(this.activity.getString(R.string.error_network_later_try));
            } else {
                ToastUtils.showShort(accountAssetResource.errorMessage);
            }
        } else {
            accountAssetResource.isLoading();
        }
    }
}

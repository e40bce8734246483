/*
 * Observes the airdrop buy dialog's data, and the mode picks the stream: 0 is boost info, 1 is
 * balances, and any other value is the purchase result. Successful boost info is bound into the
 * dialog, and the first balance fills the available-balance text. The purchase result drives the
 * host activity's loading state and a toast, and on success it triggers fresh fetches.
 */
package booster.card;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.home.entity.airdrop.BoostInfo;
import io.garvotix.exchange.home.ui.card.AirDropBuyDialog;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.utils.Constants;
import app.loadstate.LoadResult;
import toast.ToastUtils;

import java.util.List;

public final class AirDropBuyDialogObserver implements Observer {
    public final int mode;
    public final AirDropBuyDialog dialog;

    public AirDropBuyDialogObserver(AirDropBuyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                LoadResult<BoostInfo> result = (LoadResult<BoostInfo>) obj;
                int defaultFlag = AirDropBuyDialog.DEFAULT_FLAG;
                if (result.isSuccess()) {
                    // Non-success emissions are ignored, so the dialog keeps its earlier values
                    // while loading or after an error.
                    dialog.bindBoostInfo(result.data);
                }
                return;
            }
            case 1: {
                LoadResult<List<Balance>> result = (LoadResult<List<Balance>>) obj;
                int defaultFlag = AirDropBuyDialog.DEFAULT_FLAG;
                if (result.isSuccess()) {
                    // Only the first balance is shown, and the list must hold at least one entry.
                    Balance balance = ((List<Balance>) result.data).get(0);
                    // 可用余额，单位为ASD
                    dialog.binding.tvAvailableBalance.setText(balance.getAvailableBalance() + Constants.showFilter("ASD"));
                }
                return;
            }
            default: {
                LoadResult<Object> result = (LoadResult<Object>) obj;
                int defaultFlag = AirDropBuyDialog.DEFAULT_FLAG;
                // If the host is not a BaseActivity, the result is ignored: no dismissal, no toast
                // and no refetch.
                if (dialog.getHostActivity() instanceof BaseActivity) {
                    ((BaseActivity) dialog.getHostActivity()).updateLoading(result, true);
                    if (result.isSuccess()) {
                        // On success the dialog closes, and both boost info and buy info are
                        // fetched again so the screen's observers receive fresh values.
                        dialog.dismiss();
                        // 重新获取数据
                        dialog.viewModel.fetchBoostInfo();

                        // 提示购买成功
                        ToastUtils.showShort(dialog.getResources().getString(R.string.app_subscription_succeeded));

                        dialog.viewModel.fetchBuyBoostInfo();
                    } else {
                        // 失败提示错误
                        ToastUtils.showShort(result.errorMessage);
                    }
                }
            }
        }
    }
}

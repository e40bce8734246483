/*
 * Reacts to three LiveData streams of the conversion screen, chosen by kind. Kind 0 shows the
 * loaded small-asset list, or an empty or error state with a retry listener. Kind 1 fills the tip
 * text with the BTC price. Any other kind drives the loading, success and error feedback of the
 * conversion request.
 */
package app.dalnoza;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.google.android.material.color.utilities.ListOrders;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaActivity;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.widget.EmptyLayout;
import toast.ToastUtils;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class DalnoZaObserver implements Observer {
    public final int kind;
    public final DalnoZaActivity activity;

    public DalnoZaObserver(DalnoZaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                showSmallAssets(activity, obj);
                break;

            case 1:
                showRate(activity, obj);
                break;

            default:
                showConvertResult(activity, obj);
                break;
        }
    }

    private void showSmallAssets(DalnoZaActivity activity, Object o) {
        LoadResult<List<SmallAsset>> result = (LoadResult<List<SmallAsset>>) o;

        if (result.isSuccess()) {
            List<SmallAsset> list = result.data;
            // A null or empty list shows the empty state and leaves the adapter's previous items
            // untouched.
            if (null == list || list.isEmpty()) {
                activity.binding.emptyLayout.showEmpty();
                return;
            }

            activity.binding.emptyLayout.hide();

            // The loaded list is sorted in place, then copied into the adapter's own list,
            // replacing all old entries.
            Collections.sort(list, new ListOrders(10));
            activity.adapter.getData().clear();
            activity.adapter.getData().addAll(list);
            activity.adapter.notifyDataSetChanged();
        } else if (result.isError()) {
            // Both error views get a retry listener that reloads from the start; only the kind
            // passed differs.
            if (ErrorMapper.isNetworkError(result.errorCode)) {
                activity.binding.emptyLayout.showNetworkError(new DalnoZaItemListener(activity, 1));
            } else {
                EmptyLayout view = activity.binding.emptyLayout;

                DalnoZaItemListener callback = new DalnoZaItemListener(
                        activity,
                        2
                );

                view.showError(result.errorMessage, callback);
            }
        }
    }

    private void showRate(DalnoZaActivity activity, Object o) {
        LoadResult<RateEntity> result = (LoadResult<RateEntity>) o;

        if (result.isSuccess()) {
            // The price is cut, not rounded, to eight decimals and trailing zeros are dropped, so
            // 0.0000123456789 becomes 0.00001234 and 0.5 stays 0.5; the tip text takes a fixed
            // "20%" followed by this value.
            String value = BigDecimal.valueOf(result.data.getBtcPrice())
                    .setScale(8, BigDecimal.ROUND_DOWN)
                    .stripTrailingZeros()
                    .toPlainString();

            String content = activity.getResources().getString(R.string.app_small_exchange_tips);
            activity.binding.tvTips.setText(String.format(Locale.US, content, "20%", value));
        }
    }

    /**
     * Success shows a toast and closes the screen, an error keeps the screen open and shows the
     * server message, and any other state shows the progress bar.
     */
    private void showConvertResult(DalnoZaActivity activity, Object o) {
        LoadStatus result = (LoadResult) o;

        if (result.isSuccess()) {
            activity.hideLoading();
            ToastUtils.showStringRes(R.string.app_small_exchange_success);
            activity.finish();

        } else if (result.isError()) {
            activity.hideLoading();
            ToastUtils.showShort(result.errorMessage);

        } else {
            activity.showProgressbarLoading();
        }
    }
}

/*
 * Applies LiveData results to the notification settings fragment, with type choosing how each
 * LoadResult is handled. On success, types 0 and 1 swap the enabled and disabled layouts, post a
 * ChainDreamMiningEvent and show a toast. Type 2 applies the fetched trading-notice state to the
 * cash and futures switches. Any other type applies a set-switch result to the switch that
 * fragment.tradeType names.
 */
package app.notification2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.notification.NotificationSettingFragment;
import io.garvotix.exchange.account.ui.mine.notification.entity.SetTradingNoticeSwitchStatus;
import io.garvotix.exchange.account.ui.mine.notification.entity.TradingNoticeSwitchStatus;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils;

import event.ChainDreamMiningEvent;

public final class NotificationSettingObserver implements Observer {
    public final int type;
    public final NotificationSettingFragment fragment;

    public NotificationSettingObserver(NotificationSettingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0:
                LoadResult enableResult = (LoadResult) t;
                // Every result goes to updateLoading, not only successes.
                fragment.updateLoading(enableResult);
                if (enableResult.isSuccess()) {
                    EventBus.getDefault().post(new ChainDreamMiningEvent());
                    fragment.binding.disabledLayout.setVisibility(View.GONE);
                    fragment.binding.enabledLayout.setVisibility(View.VISIBLE);
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_notification_email_setting_success));
                }
                break;
            case 1:
                LoadResult disableResult = (LoadResult) t;
                fragment.updateLoading(disableResult);
                if (disableResult.isSuccess()) {
                    EventBus.getDefault().post(new ChainDreamMiningEvent());
                    fragment.binding.disabledLayout.setVisibility(View.VISIBLE);
                    fragment.binding.enabledLayout.setVisibility(View.GONE);
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_notification_setting_success));
                }
                break;
            case 2:
                LoadResult statusResult = (LoadResult) t;
                // This fetch skips updateLoading and reveals the switches once a success or error
                // arrives; other states leave them hidden as before.
                if (statusResult.isSuccess()) {
                    TradingNoticeSwitchStatus status = (TradingNoticeSwitchStatus) statusResult.data;
                    if (!status.getInitTradingNoticeSwitch()) {
                        // Never initialised: switch both notices on at the server
                        fragment.tradeType = "cash";
                        fragment.viewModel.setTradingNoticeSwitch("cash", true);
                        // tradeType holds one value, so after these two calls it reads futures.
                        fragment.tradeType = "futures";
                        fragment.viewModel.setTradingNoticeSwitch("futures", true);
                        // The cash switch starts checked as requested; the futures switch starts
                        // unchecked and its set result later checks it through the default branch.
                        fragment.binding.cashSwitch.setChecked(true);
                        fragment.binding.futuresSwitch.setChecked(false);
                    } else {
                        // Once initialised, the server's stored states are shown unchanged.
                        fragment.binding.cashSwitch.setChecked(status.getCashTradingNoticeSwitch());
                        fragment.binding.futuresSwitch.setChecked(status.getFuturesTradingNoticeSwitch());
                    }
                    fragment.binding.cashSwitch.setVisibility(View.VISIBLE);
                    fragment.binding.futuresSwitch.setVisibility(View.VISIBLE);
                } else if (statusResult.isError()) {
                    ToastUtils.showShort(statusResult.errorMessage);
                    fragment.binding.cashSwitch.setVisibility(View.VISIBLE);
                    fragment.binding.futuresSwitch.setVisibility(View.VISIBLE);
                }
                break;
            default:
                LoadResult setSwitchResult = (LoadResult) t;
                fragment.updateLoading(setSwitchResult);
                if (setSwitchResult.isSuccess()) {
                    // tradeType was set just before the request by the click listener or the type
                    // 2 branch; a value that is neither cash nor futures updates no switch.
                    boolean isCash = fragment.tradeType.equalsIgnoreCase("cash");
                    Object data = setSwitchResult.data;
                    if (isCash) {
                        // The result's on value, not the user's tap, decides the final checked
                        // state.
                        fragment.binding.cashSwitch.setChecked(((SetTradingNoticeSwitchStatus) data).getOn());
                    }
                    if (fragment.tradeType.equalsIgnoreCase("futures")) {
                        fragment.binding.futuresSwitch.setChecked(((SetTradingNoticeSwitchStatus) data).getOn());
                    }
                } else if (setSwitchResult.isError()) {
                    // The switch still shows the tapped state, so the current states are requested
                    // again from the view model.
                    ToastUtils.showShort(setSwitchResult.errorMessage);
                    fragment.viewModel.getTradingNoticeSwitch();
                }
                break;
        }
    }
}

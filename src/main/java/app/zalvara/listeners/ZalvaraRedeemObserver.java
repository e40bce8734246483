/*
 * Applies live data results to the redeem dialog. Type 0 shows the hourly token reward, and any
 * other type handles the outcome of the redeem request. On success, or on error code 100014, the
 * dialog asks the info fragment's ZalvaraInfoCallback to refresh and then dismisses itself. Every
 * error shows its message as a toast.
 */
package app.zalvara.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.loadstate.LoadResult;
import toast.ToastUtil;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraRedeemDailogFragment;
import io.garvotix.exchange.utils.DecimalUtil;

public final class ZalvaraRedeemObserver implements Observer {

    private final int type;
    private final ZalvaraRedeemDailogFragment fragment;

    public ZalvaraRedeemObserver(ZalvaraRedeemDailogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0: {
                final LoadResult resource = (LoadResult) obj;
                if (resource.isSuccess()) {
                    // Empty or missing data shows -- before the award asset; otherwise the value
                    // is formatted to 4 places and followed by the award asset.
                    fragment.binding.tvTokenRewardHour.setText(TextUtils.isEmpty((CharSequence) resource.data) ? "-- " + fragment.awardAsset : DecimalUtil.formatValue((String) resource.data, 4) + " " + fragment.awardAsset);
                } else if (resource.isError()) {
                    fragment.binding.tvTokenRewardHour.setText("-- " + fragment.awardAsset);
                }
                break;
            }
            default: {
                final LoadResult resource = (LoadResult) obj;
                // The loading UI is updated for every state before branching.
                fragment.updateLoading(resource);
                if (resource.isSuccess()) {
                    ZalvaraEntity.StakingRuleListBean stakingRuleListBean = fragment.stakingRule;
                    // With no rule, the success toast still appears, using an empty asset name.
                    String asset = stakingRuleListBean == null ? "" : stakingRuleListBean.getStakingAsset();
                    ToastUtil.show(fragment.getString(R.string.app_zalvara_redeem_success, asset));
                    // disposable is cast to ZalvaraInfoCallback, so it must hold one;
                    // ZalvaraInfoConsumer sets a type 2 callback when it opens this dialog.
                    if (fragment.disposable != null) {
                        ((ZalvaraInfoCallback) fragment.disposable).refreshZalvaraData();
                    }
                    fragment.dismiss();
                } else if (resource.isError()) {
                    // Only code 100014 refreshes and closes the dialog on error; other errors
                    // leave it open with just the toast.
                    if (resource.errorCode == 100014) {
                        if (fragment.disposable != null) {
                            ((ZalvaraInfoCallback) fragment.disposable).refreshZalvaraData();
                        }
                        fragment.dismiss();
                    }
                    ToastUtil.show(resource.errorMessage);
                }
                break;
            }
        }
    }
}

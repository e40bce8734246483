/*
 * A LiveData observer that applies load results to InviteInfoFragment, with the type choosing the
 * handler: 0 referral user info, 1 refresh result, 2 futures tier list, and any other value user
 * KYC. The referral path stores userInfo, saves the invite code into UserSession and fills the
 * ratio views. If no KYC is cached, it loads KYC through HomeInitViewModel and registers a type-3
 * instance of this class, so updateInviteCode runs when the data arrives. The tier path stores the
 * first tier's rebate in inviteLink, which InviteClickListener2 later reads.
 */
package app.invite2;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import toast.ToastUtils;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.account.ui.invite.entity.InviteFuturesTierInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteReferralUserInfo;
import io.garvotix.exchange.account.ui.invite.entity.PeriodType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.List;

public final class InviteInfoObserver implements Observer {
    public final InviteInfoFragment fragment;
    public final int type;

    public InviteInfoObserver(InviteInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                onReferralUserInfo((LoadResult) obj);
                break;
            case 1:
                onRefreshResult((LoadResult) obj);
                break;
            case 2:
                onFuturesTier((LoadResult) obj);
                break;
            default:
                onUserKyc((LoadResult) obj);
                break;
        }
    }

    private void onUserKyc(LoadResult event) {
        InviteInfoFragment host = fragment;
        if (event.isSuccess()) {
            host.updateInviteCode((UserKyc) event.data);
        }
    }

    private void onFuturesTier(LoadResult tierInfoLoadResult) {
        InviteInfoFragment host = fragment;
        // An unsuccessful load, a null list or an empty list leaves inviteLink unchanged, so the
        // click listener's fallback rebate is used instead.
        if (tierInfoLoadResult.isSuccess() && tierInfoLoadResult.data != null && ((List) tierInfoLoadResult.data).size() > 0) {
            host.inviteLink = ((InviteFuturesTierInfo) ((List) tierInfoLoadResult.data).get(0)).getRebate();
        }
    }

    private void onRefreshResult(LoadResult loadResult) {
        InviteInfoFragment host = fragment;
        if (loadResult.isSuccess()) {
            // A successful refresh reloads the summary for the current invite type over the ALL
            // period, whatever periodType the fragment holds.
            host.updateSummary(host.inviteType, PeriodType.ALL.getValue());
        }
    }

    private void onReferralUserInfo(LoadResult event) {
        InviteInfoFragment host = fragment;
        // Error results are only toasted; a result that is neither error nor success, or success
        // with null data, changes nothing.
        if (event.isError()) {
            ToastUtils.showShort(event.errorMessage);
        } else {
            if (event.isSuccess()) {
                InviteReferralUserInfo dataInfo = (InviteReferralUserInfo) event.data;
                if (dataInfo != null) {
                    host.userInfo = dataInfo;
                    UserSession.saveInviteCode(host.userInfo.getInviteCode());
                    host.binding.tvInviteCode.setText(host.userInfo.getInviteCode());
                    UserKyc userKyc = UserSession.getUserKyc();
                    if (userKyc == null) {
                        // The provider is scoped to the fragment, so this is the fragment's own
                        // HomeInitViewModel instance.
                        HomeInitViewModel viewModel = (HomeInitViewModel) new ViewModelProvider(host).get(HomeInitViewModel.class);
                        // The observer is tied to the view lifecycle, so it is removed when the
                        // view is destroyed. Every successful referral load with no cached KYC
                        // adds another one.
                        viewModel.userKycLiveData.observe(host.getViewLifecycleOwner(), new InviteInfoObserver(host, 3));
                        viewModel.loadUserKyc();
                    } else {
                        host.updateInviteCode(userKyc);
                    }
                    // A marquee TextView only scrolls while it is single-line and selected, and
                    // the focus flags let it keep scrolling.
                    host.binding.tvInviteLink.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    host.binding.tvInviteLink.setSingleLine(true);
                    host.binding.tvInviteLink.setSelected(true);
                    host.binding.tvInviteLink.setFocusable(true);
                    host.binding.tvInviteLink.setFocusableInTouchMode(true);
                    String regularRebate = host.userInfo.getRegularRebateRatio();
                    String regularRefund = host.userInfo.getRegularRefundRatio();
                    // The displayed rebate is the rebate minus the refund: rebate "0.4" and refund
                    // "0.1" give 0.3, then formatted as a percentage; the refund is shown as is.
                    host.binding.tvCashRebateRatio.setText(DecimalUtil.formatPercentValue(DecimalUtil.getSafeDouble(regularRebate) - DecimalUtil.getSafeDouble(regularRefund)));
                    host.binding.tvCashRefundRatio.setText(DecimalUtil.formatPercentValue(regularRefund));
                    String futuresRebate = host.userInfo.getFuturesRebateRatio();
                    String futuresRefund = host.userInfo.getFuturesRefundRatio();
                    host.binding.tvFuturesRebateRatio.setText(DecimalUtil.formatPercentValue(DecimalUtil.getSafeDouble(futuresRebate) - DecimalUtil.getSafeDouble(futuresRefund)));
                    host.binding.tvFuturesRefundRatio.setText(DecimalUtil.formatPercentValue(futuresRefund));
                    // The tier value is shown after a fixed "LV." prefix.
                    host.binding.tvFuturesLevel.setText("LV." + host.userInfo.getFuturesRebateTier());
                }
            }
        }
    }
}

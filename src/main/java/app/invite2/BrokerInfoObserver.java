/*
 * A LiveData observer for the broker invite page; the type picks which result it renders into the
 * fragment. Type 0 renders the invite code list, 1 the rebate ratios, and any other type the
 * rebate summary. Each case casts the value to LoadResult and acts only on success. Failures are
 * ignored, except that case 0 first passes every result to the fragment's loading update.
 */
package app.invite2;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.auth.session.UserSession;
import app.loadstate.LoadResult;

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateRatioResult;
import io.garvotix.exchange.account.ui.invite.entity.BrokerRebateSummaryResult;
import io.garvotix.exchange.account.ui.invite.entity.PeriodType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerInfoFragment;
import io.garvotix.exchange.account.ui.invite.widget.BrokerInviteCodeView;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.List;

public final class BrokerInfoObserver implements Observer {
    public final int type;
    public final InviteBrokerInfoFragment fragment;

    public BrokerInfoObserver(InviteBrokerInfoFragment inviteBrokerInfoFragment, int type) {
        this.type = type;
        this.fragment = inviteBrokerInfoFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        InviteBrokerInfoFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                LoadResult result = (LoadResult) obj;
                // Runs before the success check, so the loading state follows every result,
                // failures included.
                fragment.updateLoading(result, true);
                if (result.isSuccess()) {
                    List codes = (List) result.data;
                    // Old rows are removed on every success, so a null or empty list leaves the
                    // container empty.
                    fragment.binding.layoutInviteCode.removeAllViews();
                    if (codes != null && codes.size() > 0) {
                        // Only the first code is saved to the user session. Later codes are shown
                        // but not saved.
                        String firstInviteCode = ((BrokerInviteCodeListResult) codes.get(0)).getInviteCode();
                        UserSession.saveInviteCode(firstInviteCode);
                        for (int i = 0; i < codes.size(); i++) {
                            BrokerInviteCodeListResult item = (BrokerInviteCodeListResult) codes.get(i);
                            BrokerInviteCodeView view = new BrokerInviteCodeView(fragment.getActivity());
                            String inviteCode = item.getInviteCode();
                            // An empty field leaves the view's existing text in place instead of
                            // blanking it.
                            if (!TextUtils.isEmpty(inviteCode)) {
                                view.inviteCodeText.setText(inviteCode);
                            }
                            String channel = item.getChannel();
                            if (!TextUtils.isEmpty(channel)) {
                                view.inviteLabelText.setText(channel);
                            }
                            // Ratios are formatted as percentages, and an empty formatted string
                            // is skipped in the same way.
                            String regularRatio = DecimalUtil.formatPercentValue(item.getRegularRefundRatio());
                            if (!TextUtils.isEmpty(regularRatio)) {
                                view.cashRefundRatioText.setText(regularRatio);
                            }
                            String futuresRatio = DecimalUtil.formatPercentValue(item.getFuturesRefundRatio());
                            if (!TextUtils.isEmpty(futuresRatio)) {
                                view.futuresRefundRatioText.setText(futuresRatio);
                            }
                            // Each row gets two copy actions for the same item: type 0 copies the
                            // code and type 1 the register link.
                            view.cashRebateInfo = new InviteCodeCopyAction(fragment, item, 0);
                            view.futuresRebateInfo = new InviteCodeCopyAction(fragment, item, 1);
                            fragment.binding.layoutInviteCode.addView(view);
                        }
                    }
                }
                return;
            }
            case 1: {
                LoadResult result = (LoadResult) obj;
                if (result.isSuccess()) {
                    BrokerRebateRatioResult ratio = (BrokerRebateRatioResult) result.data;
                    // A null ratio object leaves all four labels unchanged.
                    if (ratio != null) {
                        fragment.binding.tvCashRebateRatioLevel1.setText(DecimalUtil.formatPercentValue(ratio.getRegularRebateRatioL1()));
                        fragment.binding.tvCashRebateRatioLevel2.setText(DecimalUtil.formatPercentValue(ratio.getRegularRebateRatioL2()));
                        fragment.binding.tvFuturesRebateRatioLevel1.setText(DecimalUtil.formatPercentValue(ratio.getFuturesRebateRatioL1()));
                        fragment.binding.tvFuturesRebateRatioLevel2.setText(DecimalUtil.formatPercentValue(ratio.getFuturesRebateRatioL2()));
                    }
                }
                return;
            }
            default: {
                LoadResult result = (LoadResult) obj;
                if (result.isSuccess()) {
                    // The summary is kept on the fragment and then rendered for the ALL period.
                    fragment.summary = (BrokerRebateSummaryResult) result.data;
                    fragment.updateByPeriod(PeriodType.ALL.getValue(), fragment.summary);
                }
                return;
            }
        }
    }
}

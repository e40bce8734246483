/*
 * Binds rebate history rows. Each row shows the date, the rebate, the refund and the effective
 * referee count. An adapter-wide flag can hide the count column.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.datetime.DateUtils;

import io.garvotix.exchange.account.ui.invite.entity.InviteRebateHistoryInfo;

import java.util.ArrayList;

public class InviteRebateHistoryAdapter extends BaseQuickAdapter {


    /**
     * When true, the contributions column is hidden on every row, but its text is still set.
     */
    public final boolean hideContributions;

    public InviteRebateHistoryAdapter(ArrayList list, boolean hideContributions) {
        super(R.layout.item_invite_rebate_history_layout, list);
        this.hideContributions = hideContributions;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        InviteRebateHistoryInfo inviteRebateHistoryInfo = (InviteRebateHistoryInfo) item;

        // The date string must parse as a `long`. It is then formatted through `formatIsoDate`,
        // unlike the invitee list, which uses `formatDate`.
        long date = Long.parseLong(inviteRebateHistoryInfo.getDate());
        helper.setText(R.id.tv_date, DateUtils.formatIsoDate(date));

        helper.setText(R.id.tv_bonus, inviteRebateHistoryInfo.getRebate());
        helper.setText(R.id.tv_refund, inviteRebateHistoryInfo.getRefund());
        helper.setText(R.id.tv_bonus_contributions, inviteRebateHistoryInfo.getEffRefereeCount());

        helper.setGone(R.id.tv_bonus_contributions, hideContributions);
    }
}

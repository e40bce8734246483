/*
 * Binds refund history rows. Each row shows the date, the regular refund in the cash column and
 * the future refund in the futures column.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.datetime.DateUtils;

import io.garvotix.exchange.account.ui.invite.entity.InviteRefundHistoryInfo;

import java.util.ArrayList;

public class InviteRefundHistoryAdapter extends BaseQuickAdapter {


    public InviteRefundHistoryAdapter(ArrayList list) {
        super(R.layout.item_invite_refund_history_layout, list);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        InviteRefundHistoryInfo inviteRebateHistoryInfo = (InviteRefundHistoryInfo) item;

        // The date string must parse as a `long`, or binding the row throws.
        long date = Long.parseLong(inviteRebateHistoryInfo.getDate());
        helper.setText(R.id.tv_date, DateUtils.formatIsoDate(date));

        helper.setText(R.id.tv_cash_refund, inviteRebateHistoryInfo.getRegularRefund());
        helper.setText(R.id.tv_futures_refund, inviteRebateHistoryInfo.getFutureRefund());
    }
}

/*
 * Binds invitee history rows. Each row shows the registration date and the invitee ID. The
 * cumulative rebate and refund totals appear only when the list is not the not-traded tab.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.datetime.DateUtils;

import io.garvotix.exchange.account.ui.invite.entity.InviteHistoryInfo;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;

import java.util.ArrayList;

public class InviteHistoryAdapter extends BaseQuickAdapter {

    /**
     * This is chosen once per adapter, so every row in one list uses the same column layout.
     */
    public final InviteType type;

    public InviteHistoryAdapter(InviteType type, ArrayList list) {
        super(R.layout.item_invite_history_layout, list);
        this.type = type;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        InviteHistoryInfo data = (InviteHistoryInfo) item;
        // The registration date must be a numeric string of a `long` epoch value. Any other string
        // makes `parseLong` throw while binding.
        long date = Long.parseLong(data.getRegDate());
        helper.setText(R.id.tv_date, DateUtils.formatDate(date));
        helper.setText(R.id.tv_invitees_id, data.getUid());


        // Both branches set all three visibilities explicitly. Recycled rows therefore never keep
        // the layout left by the other branch.
        if (type == InviteType.NOTTRADE) {//未交易只显示注册时间 和 ID
            helper.setGone(R.id.tv_rebate_total, true);
            helper.setGone(R.id.tv_refund_total, true);
            helper.setGone(R.id.view_placeholder, false);
        } else {
            helper.setGone(R.id.tv_rebate_total, false);
            helper.setGone(R.id.tv_refund_total, false);
            helper.setGone(R.id.view_placeholder, true);
            helper.setText(R.id.tv_rebate_total, data.getCumRebate());
            helper.setText(R.id.tv_refund_total, data.getCumRefund());
        }
    }
}

/*
 * Shows each broker invite code in a list. Every item must be a `BrokerInviteCodeListResult`, and
 * its code is placed in `tv_invite_code`.
 */
package io.garvotix.exchange.account.ui.invite.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;

import java.util.List;

public class BrokerInviteCodeListAdapter extends BaseQuickAdapter {

    public BrokerInviteCodeListAdapter(List list) {
        super(R.layout.item_broker_invite_code_list_layout, list);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {

        BrokerInviteCodeListResult entity = (BrokerInviteCodeListResult) item;
        helper.setText(R.id.tv_invite_code, entity.getInviteCode());
    }
}

/*
 * Binds one staking delegation history record to each row. A row shows the token name, the
 * formatted time, and the fee and size with thousands separators, or "-" when either is empty. It
 * also shows a side label chosen from the record's side string and a status text whose color
 * depends on the status.
 */
package io.garvotix.exchange.balance.ui.financial.adapter;

import android.text.TextUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.entity.staking.StakingDelegationHistoryEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import app.datetime.DateUtils;

/**
 * The adapter is raw, so convert casts every item to StakingDelegationHistoryEntity.DataBean. Any
 * other item type fails with a ClassCastException while the row is bound.
 */
public class DelegationHistoryAdapter extends BaseQuickAdapter {
    public DelegationHistoryAdapter() {
        super(R.layout.item_fragment_staking_delegation_history);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        StakingDelegationHistoryEntity.DataBean bean = (StakingDelegationHistoryEntity.DataBean) item;
        String status = bean.getStatus();

        helper.setText(R.id.tv_name, Constants.showFilter(bean.getToken()))
                .setText(R.id.tv_time, DateUtils.formatDateTime(bean.getTime()))
                .setText(R.id.tv_fee_sub, TextUtils.isEmpty(bean.getFee()) ? "-" : DecimalUtil.formatThousands(bean.getFee()))
                .setText(R.id.tv_size_sub, !TextUtils.isEmpty(bean.getSize()) ? DecimalUtil.formatThousands(bean.getSize()) : "-");

        // Side values are matched exactly and are case-sensitive. An empty, null or unlisted side
        // falls through to the plain delegate label.
        if (!TextUtils.isEmpty(bean.getSide()) && TextUtils.equals(bean.getSide(), "RegularUndelegate")) {
            helper.setText(R.id.tv_side_sub, getContext().getResources().getString(R.string.app_staking_regular_undelegation));
        } else if (!TextUtils.isEmpty(bean.getSide()) && TextUtils.equals(bean.getSide(), "InstantUndelegate")) {
            helper.setText(R.id.tv_side_sub, getContext().getResources().getString(R.string.app_staking_instant_delegation));
        } else if (!TextUtils.isEmpty(bean.getSide()) && TextUtils.equals(bean.getSide(), "DataFeeBoostUnlock")) {
            helper.setText(R.id.tv_side_sub, getContext().getResources().getString(R.string.app_ecology_boost_card_effective));
        } else if (!TextUtils.isEmpty(bean.getSide()) && TextUtils.equals(bean.getSide(), "DataFeeBoost")) {
            helper.setText(R.id.tv_side_sub, getContext().getResources().getString(R.string.app_ecology_boost_card_take_effect));
        } else {
            helper.setText(R.id.tv_side_sub, getContext().getResources().getString(R.string.app_staking_delegate));
        }

        // An empty status or "Failed" is shown in red as failed. "Pending" is orange and
        // "Succeeded" is green. Any other non-empty status sets neither text nor color here, so
        // the view keeps whatever it already showed.
        if (!TextUtils.isEmpty(status) && !TextUtils.equals("Failed", status)) {
            if (TextUtils.equals("Pending", status)) { // 处理中
                helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.theme_orange));
                helper.setText(R.id.tv_status, getContext().getResources().getString(R.string.app_staking_pending));
            } else if (TextUtils.equals("Succeeded", status)) { // 成功
                helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.theme_green));
                helper.setText(R.id.tv_status, getContext().getResources().getString(R.string.app_staking_success));
            }
        } else { // 失败
            helper.setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.theme_red));
            helper.setText(R.id.tv_status, getContext().getResources().getString(R.string.app_staking_failed));
        }
    }
}

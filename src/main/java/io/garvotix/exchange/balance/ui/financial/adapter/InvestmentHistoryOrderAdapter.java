/*
 * Binds one investment history order to each row. A row shows the base asset, the product name,
 * the update time and the net amount, which is the amount minus the cost. It also shows a colored
 * status, a type label derived from txType, and an info icon that appears only for instant
 * undelegations. Taps on that icon are registered as child clicks, so the owning screen handles
 * them.
 */
package io.garvotix.exchange.balance.ui.financial.adapter;

import android.text.TextUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.financial.entity.InvestmentHistoryOrderEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import app.datetime.DateUtils;

public class InvestmentHistoryOrderAdapter extends BaseQuickAdapter {
    public InvestmentHistoryOrderAdapter() {
        super(R.layout.item_investment_history_order_layout);
        addChildClickViewIds(R.id.iv_amount_tips);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        InvestmentHistoryOrderEntity bean = (InvestmentHistoryOrderEntity) item;
        helper.setText(R.id.tv_name, bean.getBaseAsset())
                .setText(R.id.tv_product, bean.getProductName())
                .setText(R.id.tv_time, DateUtils.formatDateTime(bean.getUpdateTime()))
                .setText(R.id.tv_amount, DecimalUtil.subtract(bean.getAmount(), bean.getCost()).stripTrailingZeros().toPlainString());

        String status = bean.getStatus();
        // Empty or "Failed" shows red failed, "Pending" shows orange and "Succeeded" shows green.
        // Any other non-empty status leaves tv_status as it was.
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

        String txType = bean.getTxType();
        if (TextUtils.isEmpty(txType)) {
            helper.setText(R.id.tv_type, "--");
        } else {
            // Type names are compared ignoring case. Deposit and Delegate share the store label.
            if (txType.equalsIgnoreCase("Deposit") || txType.equalsIgnoreCase("Delegate")) {
                helper.setText(R.id.tv_type, getContext().getResources().getString(R.string.defi_product_detail_store));
            } else {
                // A non-empty txType that matches none of these names sets no type text.
                if (txType.equalsIgnoreCase("RegularRedemption")) {
                    helper.setText(R.id.tv_type, getContext().getResources().getString(R.string.app_balance_redemption));
                } else if (txType.equalsIgnoreCase("RegularUndelegate")) {
                    helper.setText(R.id.tv_type, getContext().getResources().getString(R.string.app_investment_regular_redeem));
                } else if (txType.equalsIgnoreCase("InstantUndelegate")) {
                    helper.setText(R.id.tv_type, getContext().getResources().getString(R.string.app_investment_instant_redeem));
                }
            }
        }

        // The tip icon is visible only when txType is InstantUndelegate, in any letter case.
        helper.setGone(R.id.iv_amount_tips, TextUtils.isEmpty(txType) || !txType.equalsIgnoreCase("InstantUndelegate"));
    }
}

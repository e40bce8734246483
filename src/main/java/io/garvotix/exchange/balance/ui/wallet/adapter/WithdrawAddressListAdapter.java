/*
 * Binds saved withdrawal addresses for a single coin into withdraw_item_address rows. Unlike the
 * edit list, the coin name comes from the constructor rather than from each bean, so every row
 * shows the same name. The address is formatted the same way in both lists, with a non-empty
 * destination tag appended after it.
 */
package io.garvotix.exchange.balance.ui.wallet.adapter;

import android.text.TextUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;

import java.util.List;

public class WithdrawAddressListAdapter extends BaseQuickAdapter<AllWithdrawAddressEntity.WalletsBean, BaseViewHolder> {
    public final String coinName;

    public WithdrawAddressListAdapter(List<AllWithdrawAddressEntity.WalletsBean> data, String coinName) {
        super(R.layout.withdraw_item_address, data);
        this.coinName = coinName;
    }

    @Override
    public final void convert(BaseViewHolder holder, AllWithdrawAddressEntity.WalletsBean item) {
        // Both address fields come through getAddressInfo().getAddrData(), so each item needs
        // those objects present.
        String address = item.getAddressInfo().getAddrData().getAddress();
        holder.setText(R.id.tv_label, item.getLabel())
                .setText(R.id.tv_coin_name, coinName + "")
                .setText(R.id.tv_chain_name, item.getChainName());
        String destTag = item.getAddressInfo().getAddrData().getDestTag();

        if (!TextUtils.isEmpty(destTag)) {
            holder.setText(R.id.tv_address, address + "     " + item.getTagType() + ": " + destTag);
        } else {
            holder.setText(R.id.tv_address, address);
        }
    }
}

/*
 * Binds saved withdrawal addresses into withdraw_item_address_edit rows showing label, asset,
 * chain and address. The constructor registers each row's edit button as a child click view, so
 * taps on it reach the adapter's child click listener rather than the row's item click.
 */
package io.garvotix.exchange.balance.ui.wallet.adapter;

import android.text.TextUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;

import java.util.ArrayList;

public class WithdrawAddressEditAdapter extends BaseQuickAdapter<AllWithdrawAddressEntity.WalletsBean, BaseViewHolder> {

    public WithdrawAddressEditAdapter(ArrayList<AllWithdrawAddressEntity.WalletsBean> data) {
        super(R.layout.withdraw_item_address_edit, data);
        addChildClickViewIds(R.id.address_edit);
    }

    @Override
    public final void convert(BaseViewHolder holder, AllWithdrawAddressEntity.WalletsBean walletsBean) {
        String label = walletsBean.getLabel();
        // The address and destination tag are both read through getAddressInfo().getAddrData()
        // with no null checks, so every bean needs both objects set.
        String address = walletsBean.getAddressInfo().getAddrData().getAddress();
        holder.setText(R.id.tv_label, label)
                .setText(R.id.tv_coin_name, walletsBean.getAsset())
                .setText(R.id.tv_chain_name, walletsBean.getChainName());
        String destTag = walletsBean.getAddressInfo().getAddrData().getDestTag();
        if (TextUtils.isEmpty(destTag)) {
            holder.setText(R.id.tv_address, address);
        } else {
            // A non-empty tag is appended after five spaces, captioned with the bean's tag type
            // and a colon.
            holder.setText(R.id.tv_address, address + "     " + walletsBean.getTagType() + ": " + destTag);
        }
    }
}

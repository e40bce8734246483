/*
 * Serves the address list screen as both its pull-to-refresh listener and its row click listener.
 * A refresh empties the activity's wallets list, redraws the adapter and asks the view model to
 * load the addresses for the activity's asset again. A row click packs that address, its
 * destination tag, and the asset and chain details into the result intent, then closes the screen.
 */
package app.withdraw.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressListActivity;

import refresh.listeners.OnLayoutListener;

public final class AddressListRefreshItemListener implements OnItemClickListener, OnLayoutListener {
    public final WithdrawAddressListActivity activity;

    public AddressListRefreshItemListener(WithdrawAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout(SmartRefreshLayout refreshLayout) {
        // The list is emptied and the adapter notified at once, so the screen shows no stale rows
        // while the reload runs.
        activity.wallets.clear();
        activity.adapter.notifyDataSetChanged();
        activity.viewModel.refreshAddresses(activity.assetCode);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Hands the picked address back to the caller
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Position indexes activity.wallets, so that list must stay in the same order as the
        // adapter's rows.
        AllWithdrawAddressEntity.WalletsBean bean = (AllWithdrawAddressEntity.WalletsBean) activity.wallets.get(position);
        bundle.putString("address", bean.getAddressInfo().getAddrData().getAddress());
        bundle.putString("dest_tag", bean.getAddressInfo().getAddrData().getDestTag());
        bundle.putString("parent_asset_code", activity.getIntent().getStringExtra("parent_asset_code"));
        bundle.putString("asset_code", activity.assetCode);
        bundle.putString("asset_name", activity.assetInfo.getAssetName());
        bundle.putString("chain_name", bean.getChainName());
        intent.putExtras(bundle);
        // The caller receives result code 120 with these extras as its activity result once this
        // screen finishes.
        activity.setResult(120, intent);
        activity.finish();
    }
}

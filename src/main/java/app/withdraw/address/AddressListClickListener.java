/*
 * Handles clicks on the two action buttons of the withdrawal address list, which are told apart by
 * the viewType given at construction. Both read the parent asset code from the list activity's own
 * intent, the asset from its asset info and the chain name from its chain data, using "" when
 * there is no chain data. Type 0 opens the address management screen for a result with request
 * code 100. Any other type opens the add-address screen.
 */
package app.withdraw.address;

import android.content.Intent;
import android.view.View;

import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressListActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressManageActivity;

public final class AddressListClickListener implements View.OnClickListener {
    public final int viewType;
    public final WithdrawAddressListActivity activity;

    public AddressListClickListener(WithdrawAddressListActivity activity, int viewType) {
        this.viewType = viewType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (viewType) {
            case 0: {
                String parentAssetCode = activity.getIntent().getStringExtra("parent_asset_code");
                String asset = activity.assetInfo.getAsset();
                WithdrawInfo.ChainDataBean chainData = activity.chainData;
                String chainName = chainData != null ? chainData.getChainName() : "";
                Intent intent = new Intent(activity, WithdrawAddressManageActivity.class);
                intent.putExtra("parent_asset_code", parentAssetCode);
                intent.putExtra("asset_code", asset);
                intent.putExtra("chain_name", chainName);
                // Because it is started for a result, the list activity gets an activity result
                // with request code 100 when the management screen finishes.
                activity.startActivityForResult(intent, 100);
                break;
            }
            default: {
                String parentAssetCode = activity.getIntent().getStringExtra("parent_asset_code");
                String asset = activity.assetInfo.getAsset();
                WithdrawInfo.ChainDataBean chainData = activity.chainData;
                WithdrawAddressAddActivity.start(activity, parentAssetCode, asset, chainData != null ? chainData.getChainName() : "");
                break;
            }
        }
    }
}

/*
 * Handles a tap in the chain menu of the withdraw-address add screen. It makes the tapped chain
 * the only checked entry of the shared list and redraws the ChainMenuAdapter. It then stores that
 * chain in activity.selectedChain and asks the activity to show it for the WithdrawInfo's asset.
 */
package app.withdraw.address;

import android.view.View;
import android.widget.AdapterView;

import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;

import java.util.List;

import ui.grid.adapter.ChainMenuAdapter;

public final class ChainItemClickListener implements AdapterView.OnItemClickListener {

    public final WithdrawAddressAddActivity activity;
    /**
     * Must be the list the adapter displays, so that position maps to the tapped row and the check
     * flags set here are the ones it draws.
     */
    public final List chainList;
    public final ChainMenuAdapter adapter;
    public final WithdrawInfo info;

    public ChainItemClickListener(WithdrawAddressAddActivity activity, List chainList, ChainMenuAdapter adapter, WithdrawInfo info){
        this.activity = activity;
        this.chainList = chainList;
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        WithdrawInfo.ChainDataBean bean = (WithdrawInfo.ChainDataBean) chainList.get(position);
        for (WithdrawInfo.ChainDataBean item : (List<WithdrawInfo.ChainDataBean>) chainList) {
            item.setCheck(false);
        }
        bean.setCheck(true);
        adapter.notifyDataSetChanged();
        // AddressFormCallback.apply reads selectedChain for its tag rule, so the field is updated
        // before selectChain runs.
        activity.selectedChain = bean;
        activity.selectChain(bean, info.getAsset());
    }
}

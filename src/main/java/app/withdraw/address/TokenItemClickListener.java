/*
 * Shared click handler for single-selection grids and menus, where the mode decides how the
 * untyped target, data and adapter are cast. Mode 0 picks an underlying token for
 * WithdrawAddressAddActivity, and mode 1 picks one for DepositCoinFragment. Mode 2 picks a deposit
 * address for DepositCoinFragment, and any other mode picks an underlying token for
 * WithdrawCoinFragment. Each branch clears the check on every item, checks the tapped one,
 * refreshes the adapter and hands the item to its screen, so the data's list must be the one the
 * adapter shows.
 */
package app.withdraw.address;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.balance.ui.wallet.deposit.DepositCoinFragment;
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment;

import java.io.Serializable;

import ui.grid.adapter.CoinGridAdapter;
import ui.grid.adapter.ChainMenuAdapter;

public final class TokenItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    /**
     * Decides which casts onItemClick performs. A target, data or adapter of another type for the
     * mode throws ClassCastException on the first click.
     */
    public final int mode;
    public final Object target;
    /**
     * Declared as Serializable; each branch casts it to WithdrawSyntheticInfo,
     * DepositSyntheticInfo or DepositInfo.
     */
    public final Serializable data;
    public final BaseAdapter adapter;

    public TokenItemClickListener(Object target, Serializable data, BaseAdapter adapter, int mode){
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (mode){
            case 0: {
                WithdrawAddressAddActivity activity = (WithdrawAddressAddActivity) target;
                WithdrawSyntheticInfo info = (WithdrawSyntheticInfo) data;
                CoinGridAdapter gridAdapter = (CoinGridAdapter) adapter;
                // Clearing all checks before setting the one at position keeps a single selection.
                // position must index the same list the adapter shows.
                for (WithdrawSyntheticInfo.UnderlyingToken token : info.getUnderlyingToken()) {
                    token.setCheck(false);
                }
                ((WithdrawSyntheticInfo.UnderlyingToken) info.getUnderlyingToken().get(position)).setCheck(true);
                // notifyDataSetChanged makes the grid redraw its rows from the updated check
                // flags.
                gridAdapter.notifyDataSetChanged();
                // For example, with tokens A, B and C and B checked, tapping position 2 unchecks A
                // and B, checks C, and passes C to selectUnderlyingToken.
                activity.selectUnderlyingToken(info, (WithdrawSyntheticInfo.UnderlyingToken) info.getUnderlyingToken().get(position));
                break;
            }
            case 1: {
                DepositCoinFragment fragment = (DepositCoinFragment) target;
                DepositSyntheticInfo info = (DepositSyntheticInfo) data;
                CoinGridAdapter gridAdapter = (CoinGridAdapter) adapter;
                // Same single-selection steps as mode 0, applied to the DepositSyntheticInfo list.
                for (DepositSyntheticInfo.UnderlyingToken token : info.getUnderlyingToken()) {
                    token.setCheck(false);
                }
                ((DepositSyntheticInfo.UnderlyingToken) info.getUnderlyingToken().get(position)).setCheck(true);
                gridAdapter.notifyDataSetChanged();
                // Unlike mode 0, only the token is passed on, not the whole info.
                fragment.showUnderlyingToken((DepositSyntheticInfo.UnderlyingToken) info.getUnderlyingToken().get(position));
                break;
            }
            case 2: {
                DepositCoinFragment fragment = (DepositCoinFragment) target;
                DepositInfo info = (DepositInfo) data;
                ChainMenuAdapter menuAdapter = (ChainMenuAdapter) adapter;
                // The tapped bean is fetched before the flags are reset. It is the same object as
                // in the list, so checking it afterwards marks the tapped row.
                DepositInfo.AddressBean bean = (DepositInfo.AddressBean) info.getAddress().get(position);
                for (DepositInfo.AddressBean item : info.getAddress()) {
                    item.setCheck(false);
                }
                bean.setCheck(true);
                menuAdapter.notifyDataSetChanged();
                // The two calls below read the chain name, tag, address and grey-button flag back
                // from selectedAddress, so storing it first makes them use the bean just tapped.
                fragment.selectedAddress = bean;
                fragment.showChainTips(bean.getTips(), info.getAsset(), fragment.selectedAddress.getChainName(),
                        fragment.selectedAddress.isGreyDepositButton());
                fragment.showAddressQrCode(fragment.selectedAddress.getAddress(), fragment.selectedAddress.getDestTag(),
                        fragment.selectedAddress.isGreyDepositButton());
                break;
            }
            default: {
                // Every mode other than 0, 1 and 2 lands here and hands the chosen token to
                // WithdrawCoinFragment.applySyntheticToken.
                WithdrawCoinFragment fragment = (WithdrawCoinFragment) target;
                WithdrawSyntheticInfo info = (WithdrawSyntheticInfo) data;
                CoinGridAdapter gridAdapter = (CoinGridAdapter) adapter;
                for (WithdrawSyntheticInfo.UnderlyingToken token : info.getUnderlyingToken()) {
                    token.setCheck(false);
                }
                ((WithdrawSyntheticInfo.UnderlyingToken) info.getUnderlyingToken().get(position)).setCheck(true);
                gridAdapter.notifyDataSetChanged();
                fragment.applySyntheticToken(info, (WithdrawSyntheticInfo.UnderlyingToken) info.getUnderlyingToken().get(position));
                break;
            }
        }

    }
}

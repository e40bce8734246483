/*
 * Pushes each LiveData result into the views of DepositCoinFragment, with the branch fixed by the
 * mode given at construction. Mode 0 handles the deposit address. On success it sets the title and
 * calls showDepositInfo. On error it blanks or hides the address areas by error code, and while
 * loading it changes nothing. Mode 1 passes a tips list to showWithdrawTip, and mode 2 shows or
 * hides the synthetic currency selector. Any other mode fills the underlying-token grid and
 * preselects its first token. Every branch casts the value to LoadResult and writes straight to
 * the fragment's binding, so the binding must exist when a result arrives.
 */
package io.garvotix.exchange.balance.ui.wallet.deposit;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import ui.grid.adapter.CoinGridAdapter;
import app.cache.ConfigCacheRegistry;
import app.withdraw.address.TokenItemClickListener;
import app.loadstate.LoadResult;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;

import java.util.List;

public final class DepositCoinObserver implements Observer {
    /**
     * Picks the branch of onChanged: 0 deposit address, 1 tips, 2 asset type, and any other value
     * synthetic info.
     */
    public final int mode;
    public final DepositCoinFragment fragment;

    public DepositCoinObserver(DepositCoinFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object loadResult) {
        int currentMode = this.mode;
        final DepositCoinFragment depositCoinFragment = this.fragment;
        switch (currentMode) {
            case 0:
                // A value that is not a LoadResult throws ClassCastException here; the same cast
                // opens every branch.
                LoadResult depositResult = (LoadResult) loadResult;
                if (depositResult.isSuccess()) {
                    DepositInfo depositInfo = (DepositInfo) depositResult.data;
                    // The title is the asset, a space, then the address label, for example "BTC"
                    // followed by the localized label.
                    depositCoinFragment.binding.tvCoinName.setText(depositInfo.getAsset() + " " + depositCoinFragment.getResources().getString(R.string.app_balance_deposit_address));
                    depositCoinFragment.showDepositInfo(depositInfo);
                    return;
                } else if (depositResult.isError()) {
                    // For this error code the QR, address, tag and warning areas are set GONE.
                    // The copy button is disabled so the blanked address cannot be copied. The
                    // remind text is still filled in.
                    if (depositResult.errorCode == 2041) {
                        depositCoinFragment.binding.tvAddress.setText("");
                        depositCoinFragment.binding.btnCodeCopy.setEnabled(false);
                        depositCoinFragment.binding.btnCodeCopy.setClickable(false);
                        depositCoinFragment.binding.ivAddressQrc.setVisibility(View.GONE);
                        depositCoinFragment.binding.rlAddress.setVisibility(View.GONE);
                        depositCoinFragment.binding.linearTag.setVisibility(View.GONE);
                        depositCoinFragment.binding.rlDepositWithdrawTips.setVisibility(View.GONE);
                        // The selected asset is looked up in the config cache. A null result means
                        // it is not cached, and the tips text is then set to empty.
                        CoinAsset coinAsset = ConfigCacheRegistry.getInstance().getAssetCache().getAsset(depositCoinFragment.viewModel.selectedAsset);
                        if (coinAsset != null) {
                            // The remind string is formatted with the asset's confirmation count,
                            // so a count of 12 fills its placeholder with 12.
                            depositCoinFragment.binding.tvTips.setText(String.format(depositCoinFragment.getString(R.string.app_balance_deposit_remind), Integer.valueOf(coinAsset.getNumConfirmations())));
                            return;
                        } else {
                            depositCoinFragment.binding.tvTips.setText("");
                            return;
                        }
                    } else if (depositResult.errorCode == 100008) {
                        depositCoinFragment.binding.rlChain.setVisibility(View.GONE);
                        depositCoinFragment.binding.rlAddress.setVisibility(View.GONE);
                        depositCoinFragment.binding.rlAddress.setVisibility(View.GONE);
                        depositCoinFragment.binding.viewTips.setVisibility(View.GONE);
                        depositCoinFragment.binding.linearTag.setVisibility(View.GONE);
                        depositCoinFragment.binding.rlDepositWithdrawTips.setVisibility(View.GONE);
                        CoinAsset coinAsset = ConfigCacheRegistry.getInstance().getAssetCache().getAsset(depositCoinFragment.viewModel.selectedAsset);
                        if (coinAsset != null) {
                            depositCoinFragment.binding.tvTips.setText(String.format(depositCoinFragment.getString(R.string.app_balance_deposit_remind), Integer.valueOf(coinAsset.getNumConfirmations())));
                            return;
                        } else {
                            depositCoinFragment.binding.tvTips.setText("");
                            return;
                        }
                    } else {
                        // Any other error code blanks the address and tag and disables both copy
                        // buttons. The QR, address and tag areas keep whatever visibility they
                        // had.
                        depositCoinFragment.binding.tvAddress.setText("");
                        depositCoinFragment.binding.btnCodeCopy.setEnabled(false);
                        depositCoinFragment.binding.btnCodeCopy.setClickable(false);
                        depositCoinFragment.binding.tvTagCode.setText("");
                        depositCoinFragment.binding.btnTagCopy.setEnabled(false);
                        depositCoinFragment.binding.btnTagCopy.setClickable(false);
                        depositCoinFragment.binding.rlDepositWithdrawTips.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    // The loading state, or any state that is neither success nor error, leaves
                    // the views unchanged.
                    depositResult.isLoading();
                    return;
                }
            case 1:
                LoadResult tipsResult = (LoadResult) loadResult;
                if (tipsResult.isSuccess()) {
                    // Only a successful tips result is shown; error and loading results are
                    // ignored.
                    depositCoinFragment.showWithdrawTip((List) tipsResult.data);
                    return;
                }
                return;
            case 2:
                LoadResult assetResult = (LoadResult) loadResult;
                if (assetResult.isSuccess()) {
                    // The synthetic section is VISIBLE only when assetType equals "Synthetic"
                    // exactly, case-sensitive. Any other value, including null, sets it GONE.
                    if (TextUtils.equals(((CoinAsset) assetResult.data).assetType, "Synthetic")) {
                        depositCoinFragment.binding.rlSelectDepositCurrency.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        depositCoinFragment.binding.rlSelectDepositCurrency.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            default:
                LoadResult syntheticResult = (LoadResult) loadResult;
                // updateLoading receives every state, including loading and error, before the
                // success check.
                depositCoinFragment.updateLoading(syntheticResult);
                if (syntheticResult.isSuccess()) {
                    final DepositSyntheticInfo depositSyntheticInfo = (DepositSyntheticInfo) syntheticResult.data;
                    // The adapter wraps the underlying token list and is given the selector grid
                    // view, while it is attached to binding.gridView.
                    CoinGridAdapter coinGridAdapter = new CoinGridAdapter(depositCoinFragment.getHostActivity(), depositCoinFragment.binding.gridViewSelectDepositCurrency, depositSyntheticInfo.getUnderlyingToken());
                    depositCoinFragment.binding.gridView.setAdapter(coinGridAdapter);
                    // Taps on the grid are handled by TokenItemClickListener in its mode 1, which
                    // holds the same info and adapter.
                    depositCoinFragment.binding.gridView.setOnItemClickListener(new TokenItemClickListener(depositCoinFragment, depositSyntheticInfo, coinGridAdapter, 1));
                    // The first token is marked checked and shown as the default choice. An empty
                    // token list throws IndexOutOfBoundsException here.
                    depositSyntheticInfo.getUnderlyingToken().get(0).setCheck(true);
                    depositCoinFragment.showUnderlyingToken(depositSyntheticInfo.getUnderlyingToken().get(0));
                    return;
                }
                return;
        }
    }
}

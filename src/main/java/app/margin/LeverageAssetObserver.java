/*
 * Applies three kinds of LoadResult to LeverageAssetDialogFragment, with the type given at
 * construction picking the branch: 0 fills the margin risk summary, 1 rebuilds the asset list for
 * the fragment's trading pair, and any other value handles the result of a rate change. Each
 * branch casts the emitted object to LoadResult and then casts its data to the type that branch
 * expects, so one instance must observe data of the matching kind. It writes straight into the
 * fragment's binding, assetAdapter and resources, and reads its symbol and rateView.
 */
package app.margin;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.ui.margin.LeverageAssetDialogFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginRiskBalance;
import io.garvotix.exchange.utils.DecimalUtil;
import toast.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class LeverageAssetObserver implements Observer {
    public final int type;
    public final LeverageAssetDialogFragment fragment;

    public LeverageAssetObserver(LeverageAssetDialogFragment leverageAssetDialogFragment, int type) {
        this.type = type;
        this.fragment = leverageAssetDialogFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LeverageAssetDialogFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                LoadResult result = (LoadResult) obj;
                if (result.isSuccess()) {
                    MarginRiskBalance balance = (MarginRiskBalance) result.data;
                    // A success with null data leaves every view as it was.
                    if (balance != null) {
                        // Each of the four money amounts is formatted to two decimals and given a
                        // USDT suffix.
                        fragment.binding.tvTotalBalance.setText(DecimalUtil.formatValue(balance.getTotalBalanceInUSDT(), 2) + " USDT");
                        fragment.binding.tvNetBalance.setText(DecimalUtil.formatValue(balance.getNetBalanceInUSDT(), 2) + " USDT");
                        fragment.binding.tvInitialMargin.setText(DecimalUtil.formatValue(balance.getEffectiveInitialMargin(), 2) + " USDT");
                        fragment.binding.tvMaintenanceMargin.setText(DecimalUtil.formatValue(balance.getEffectiveMaintenanceMargin(), 2) + " USDT");
                        // A negative cushion shows as "--"; zero or positive values are printed as
                        // the raw value's string form, with no rounding.
                        if (DecimalUtil.getSafeDouble("" + balance.getCushion()) < 0.0) {
                            fragment.binding.tvCushion.setText("--");
                        } else {
                            fragment.binding.tvCushion.setText("" + balance.getCushion());
                        }
                        if (DecimalUtil.getSafeDouble("" + balance.getCurrentLeverage()) < 0.0) {
                            fragment.binding.tvCurrentLeverage.setText("--");
                        } else {
                            // Leverage is rounded half-up to one decimal and trailing zeros are
                            // dropped, so 3.25 shows as "3.3X" and 5.0 as "5X".
                            String leverage = DecimalUtil.getSafeBigDecimal("" + balance.getCurrentLeverage()).setScale(1, BigDecimal.ROUND_HALF_UP)
                                    .stripTrailingZeros().toPlainString();
                            fragment.binding.tvCurrentLeverage.setText(leverage + "X");
                        }
                        // Max leverage goes through the same negative check and rounding, so 10
                        // shows as "10X" and 2.46 as "2.5X".
                        if (DecimalUtil.getSafeDouble("" + balance.getAccountMaxLeverage()) < 0.0) {
                            fragment.binding.tvMaxLeverage.setText("--");
                        } else {
                            String maxLeverage = new BigDecimal(balance.getAccountMaxLeverage()).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros()
                                    .toPlainString();
                            fragment.binding.tvMaxLeverage.setText(maxLeverage + "X");
                        }
                        // The points view changes only when the points string is non-empty;
                        // otherwise it keeps its earlier text.
                        if (!TextUtils.isEmpty(balance.getPointsBalance())) {
                            fragment.binding.tvPointsBalance.setText("" + DecimalUtil.formatValue(balance.getPointsBalance(), 2));
                        }
                    }
                } else if (result.isError()) {
                    // An error shows only a short toast with the server message; the summary views
                    // keep their previous values.
                    ToastUtils.showShort(result.errorMessage);
                } else {
                    result.isLoading();
                }
                return;
            }
            case 1: {
                LoadResult result = (LoadResult) obj;
                if (result.isSuccess()) {
                    List<MBaseAsset> assets = (List<MBaseAsset>) result.data;
                    // The adapter's own list is cleared in place before the filtered list is
                    // added, so after notifyDataSetChanged it holds only assets of the current
                    // pair.
                    fragment.assetAdapter.getData().clear();
                    // The symbol is split on "/" and an asset is kept only if its name equals one
                    // of the parts, ignoring case: "BTC/USDT" with assets USDT, BTC, ETH yields
                    // BTC, USDT, and ETH is dropped.
                    String[] symbolParts = fragment.symbol.split("/");
                    ArrayList<MBaseAsset> list = new ArrayList<>();
                    for (MBaseAsset asset : assets) {
                        for (int i = 0; i < symbolParts.length; i++) {
                            if (asset.asset.equalsIgnoreCase(symbolParts[i])) {
                                // the first asset of the pair is listed first
                                if (i == 0) {
                                    list.add(0, asset);
                                } else {
                                    list.add(asset);
                                }
                            }
                        }
                    }
                    fragment.assetAdapter.getData().addAll(list);
                    fragment.assetAdapter.notifyDataSetChanged();
                } else if (result.isError()) {
                    // On error the list is emptied and redrawn instead of keeping the entries from
                    // an earlier load.
                    fragment.assetAdapter.getData().clear();
                    fragment.assetAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                LoadResult result = (LoadResult) obj;
                if (result.isSuccess()) {
                    for (int i = 0; i < fragment.rateView.rates.length && ((Integer) result.data).intValue() != fragment.rateView.rates[i]; i++) {}
                } else if (!result.isLoading() && result.isError() && result.errorCode == 20006) {
                    // The warning dialog takes its title and text from string resources and is
                    // shown through the fragment's child FragmentManager.
                    SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                    dialog.title = fragment.getResources().getString(R.string.margin_rate_change_waring);
                    dialog.content = fragment.getResources().getString(R.string.error_margin_rate_change);
                    dialog.show(fragment.getChildFragmentManager(), "00");
                }
                return;
            }
        }
    }
}

/*
 * Binds each asset of the margin (leverage) account to a list row. When the base class's
 * hideBalance is set, every amount shows a masked string. Otherwise the row shows the net holding
 * and the borrowed amount, each with its valuation from formatValuation. Both need a margin
 * account and a non-zero USDT price; if either is missing, the row shows "--".
 */
package io.garvotix.exchange.balance.adapter;

import android.text.TextUtils;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;

import java.util.List;

/*
 * 杠杆账户所有资产列表adapter
 */
public class LeverageAssetsAdapter extends BaseAssetAdapter<NewCoinAsset> {

    public LeverageAssetsAdapter(List<NewCoinAsset> assets) {
        super(R.layout.balance_item_leverage_asset_lv, assets);
        // Only the short-name view forwards child clicks.
        addChildClickViewIds(R.id.tv_short_name);
    }

    @Override
    public final void convert(BaseViewHolder helper, NewCoinAsset item) {
        /*  assetCode : 资产代码
            assetName : 资产全名
            priceInUSDT : USDT价格
         */
        String assetCode = item.getAssetCode();
        String assetName = item.getAssetName();
        String marketPrice = item.getPriceInUSDT(); // USDT价格
        helper.setText(R.id.tv_short_name, Constants.showFilter(assetCode));
        helper.setText(R.id.tv_all_name, Constants.showFilter(assetName));

        // The boolean passed to getBalanceHideString separates the amount rows (false) from the
        // valuation rows (true).
        if (hideBalance) {
            // 隐藏资产
            helper.setText(R.id.tv_total, Utils.getBalanceHideString(false));
            helper.setText(R.id.tv_total_cny, Utils.getBalanceHideString(true));
            helper.setText(R.id.tv_use, Utils.getBalanceHideString(false));
            helper.setText(R.id.tv_use_cny, Utils.getBalanceHideString(true));
        } else {
            NewCoinAsset.MarginAccount marginAccount = item.getMarginAccount();
            // A zero or missing USDT price means there is nothing to value the asset by, so the
            // whole row falls back to "--".
            if (marginAccount != null && DecimalUtil.getSafeDouble(marketPrice) != 0) {
                // 总额
                String totalAmount = marginAccount.totalAmount;
                // 已借金额
                String borrowedBalance = marginAccount.borrowedBalance;
                // 利息
                String interest = marginAccount.interest;
                // 净额=总额－已借金额－利息
                double available = DecimalUtil.getSafeDouble(totalAmount) - DecimalUtil.getSafeDouble(borrowedBalance) - DecimalUtil.getSafeDouble(interest);
                helper.setText(R.id.tv_total, DecimalUtil.formatValue(available, 9));
                helper.setText(R.id.tv_total_cny, formatValuation(available + "", marketPrice));

                // The second row shows the borrowed balance, not an available amount.
                helper.setText(R.id.tv_use_cny, formatValuation(borrowedBalance, marketPrice));
                helper.setText(R.id.tv_use, DecimalUtil.formatValue(borrowedBalance, 9));

            } else {
                helper.setText(R.id.tv_total, "--");
                helper.setText(R.id.tv_total_cny, "--");
                helper.setText(R.id.tv_use, "--");
                helper.setText(R.id.tv_use_cny, "--");
            }

            // Runs only when balances are shown. Resource 0 clears the underline on recycled rows
            // for non-USD assets.
            if (TextUtils.equals(item.getAssetCode(), "USD")) {
                helper.getView(R.id.tv_short_name).setBackgroundResource(R.drawable.app_usd_base_line);
            } else {
                helper.getView(R.id.tv_short_name).setBackgroundResource(0);
            }
        }
    }

}

/*
 * Binds one MiningBalance to each row of the mining balance list. A row shows the base asset and
 * the asset name, plus the total and its valuation, or masked strings when the inherited
 * hideBalance flag is set. Taps on the mining address view are registered as child clicks for the
 * owning screen.
 */
package io.garvotix.exchange.balance.ui.financial.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.adapter.BaseAssetAdapter;
import io.garvotix.exchange.balance.ui.farming.entity.MiningBalance;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;

public class MiningBalanceAssetsAdapter extends BaseAssetAdapter {
    public MiningBalanceAssetsAdapter() {
        super(R.layout.item_mining_balance_assets_layout);
        addChildClickViewIds(R.id.tv_mining_address);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        MiningBalance bean = (MiningBalance) item;
        bean.getAsset();
        String assetName = bean.getAssetName();

        helper.setText(R.id.tv_short_name, bean.getBaseAsset());
        helper.setText(R.id.tv_all_name, assetName);

        // hideBalance comes from BaseAssetAdapter. The masked text is taken from Utils, with false
        // for the amount field and true for the valuation field.
        if (hideBalance) {
            helper.setText(R.id.tv_total, Utils.getBalanceHideString(false));
            helper.setText(R.id.tv_total_cny, Utils.getBalanceHideString(true));
        } else {
            helper.setText(R.id.tv_total, DecimalUtil.formatValue(bean.getTotal(), 9));
            // The valuation uses the record's own USDT price through the inherited
            // formatValuation.
            helper.setText(R.id.tv_total_cny, formatValuation(bean.getTotal(), bean.getPriceInUsdt()));
        }
    }
}

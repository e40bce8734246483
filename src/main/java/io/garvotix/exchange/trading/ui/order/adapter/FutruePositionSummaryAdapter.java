/*
 * Binds one futures position per row into a summary layout. The row text combines the position
 * itself, the product's futures config (display name, base asset, price scale) and the externally
 * assigned allPositions, which supplies the leverage and the estimated liquidation price. PnL is
 * coloured by sign, and amounts are rounded half-up to the product's price scale when its config
 * is found. They are then prefixed with a fixed currency sign. showCloseMarket, together with
 * whether the position is isolated, decides which close-button label the row shows.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import android.support.v4.media.CommonHelpers;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.room.AppHelpers;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.entity.Contracts;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.utils.DecimalUtil;

public class FutruePositionSummaryAdapter extends BaseQuickAdapter<Contracts, BaseViewHolder> {

    /**
     * Assigned by the owner. While it is null, rows fall back to 1X leverage and "--" for the
     * liquidation price.
     */
    public FuturesAllPosition allPositions;
    public final boolean showCloseMarket;

    public FutruePositionSummaryAdapter(boolean showCloseMarket) {
        super(R.layout.item_futures_position_summary);
        this.showCloseMarket = showCloseMarket;
        // Taps on the position id, symbol, share button and close button reach the owner through
        // the child-click listener.
        addChildClickViewIds(R.id.iv_position_id,
                R.id.tv_symbol,
                R.id.ib_share,
                R.id.tv_futures_close_market);
    }


    @Override
    public final void convert(BaseViewHolder helper, Contracts item) {

        ProductFutures futures = AppHelpers.getFuturesConfig().getProductFutures(item.getSymbol());
        if (futures != null) {
            helper.setText(R.id.tv_symbol, futures.getDisplayName());
            helper.setText(R.id.tv_position_label, String.format(getContext().getResources().getString(R.string.app_balance_postions_unit), futures.getBaseAsset()));
        }
        TextView tvType = helper.getView(R.id.tv_type);

        // Shown unsigned, since the long/short tag carries the direction; for example, "-0.500"
        // becomes "0.5".
        helper.setText(R.id.tv_position, DecimalUtil.getSafeBigDecimal(item.getPosition()).abs().stripTrailingZeros().toPlainString());
        if (item.isLong()) {
            tvType.setText(getContext().getString(R.string.app_balance_future_long));
            tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
        } else {
            tvType.setText(getContext().getString(R.string.app_balance_future_short));
            tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners);
        }

        String avgOpenPrice = item.getAvgOpenPrice();
        if (TextUtils.isEmpty(avgOpenPrice)) avgOpenPrice = "0";

        final StringBuilder leverageSb = new StringBuilder();

        // If the margin type is neither isolated nor cross, the label starts with just the space
        // and the leverage.
        if (item.getMarginTypeEnum().isIsolated()) {
            leverageSb.append(getContext().getString(R.string.app_futures_isolated));
        } else if (item.getMarginTypeEnum().isCrossMargin()) {
            leverageSb.append(getContext().getString(R.string.app_futures_cross));
        }

        final Contracts positions;
        final String leverage =
                allPositions != null &&
                        (positions = allPositions.getContracts(item.getSymbol())) != null
                        ? positions.getLeverage()
                        : "1";
        // For example, an isolated position at leverage "10" shows the isolated text followed by "
        // 10X".
        leverageSb.append(' ').append(leverage).append("X");
        helper.setText(R.id.tv_leverage, leverageSb.toString());
        // String concatenation turns the computed margin into text so that it can go through the
        // same string-based rounding as the prices.
        String realMarginVal = item.getSummaryDisplayMargin(leverage) + "";

        double estPnlVal = item.getPnlWithLastPrice();
        String estPnl = DecimalUtil.beautifulDouble(estPnlVal, 2);
        TextView tvPnl = helper.getView(R.id.tv_positionNotional);
        if (DecimalUtil.getSafeDouble(estPnl) > 0) {
            tvPnl.setTextColor(getContext().getResources().getColor(R.color.theme_green));

        } else if (DecimalUtil.getSafeDouble(estPnl) < 0) {
            tvPnl.setTextColor(getContext().getResources().getColor(R.color.theme_red));

        } else {
            // Zero and values that format as "-0.00" both land here, because "-0.00" parses to
            // -0.0, which is not below zero; either way the text becomes "0.00".
            tvPnl.setTextColor(getContext().getResources().getColor(R.color.theme_title));
            estPnl = "0.00";
        }

        String estLiquidationPrice = allPositions != null ? allPositions.getPositionEstimatedLiquidationPrice(item) : null;

        // Without a product config, the price, liquidation and margin values stay unrounded.
        if (futures != null) {


            avgOpenPrice = DecimalUtil.beautifulDoubleHalfUp(avgOpenPrice, futures.getPriceScale());
            if (estLiquidationPrice != null) estLiquidationPrice = DecimalUtil.beautifulDoubleHalfUp(estLiquidationPrice, futures.getPriceScale());
            realMarginVal = DecimalUtil.beautifulDoubleHalfUp(realMarginVal, 2);

        }

        avgOpenPrice = addCurrencySymbol(avgOpenPrice);
        realMarginVal = addCurrencySymbol(realMarginVal);
        estPnl = addCurrencySymbol(estPnl);
        // A missing or negative estimated liquidation price is shown as "--" instead of an amount.
        estLiquidationPrice =
                estLiquidationPrice == null || Double.valueOf(estLiquidationPrice) < 0 ?
                        "--" :
                      addCurrencySymbol(estLiquidationPrice);

        helper.setText(R.id.tv_avg_price, avgOpenPrice);
        helper.setText(R.id.tv_estLiquidationPrice, estLiquidationPrice);
        helper.setText(R.id.tv_collateralInUse, realMarginVal);
        helper.setText(R.id.tv_positionNotional, estPnl);


        // The close-position area is forced visible on every bind.
        View postion = helper.getView(R.id.view_close_position);
        postion.setVisibility(View.VISIBLE);
        double pnlRate = item.getRate2();
        // A rate of exactly zero is coloured green, the same as a gain.
        helper.setTextColor(R.id.tv_positionPnl, pnlRate < 0 ? getContext().getResources().getColor(R.color.theme_red) :
                getContext().getResources().getColor(R.color.theme_green));
        helper.setText(R.id.tv_positionPnl, DecimalUtil.formatPercentValue(pnlRate));
        MarketDataUIEntity data = MarketAllViewModel.getEntity(item.getSymbol());
        String lastPrice = item.getLastPrice();
        // The last price comes from the position's own value first, then the market ticker's getC,
        // then the mark price. It uses the product's price scale, or 2 decimals when no config
        // exists.
        helper.setText(R.id.tv_last_price, DecimalUtil.beautifulDouble(
                TextUtils.isEmpty(lastPrice) ?
                        (data == null ? item.getMarkPrice() : data.getC()) :
                        lastPrice,
                futures != null ? futures.getPriceScale() : 2));
        // The leverage-close label appears only for isolated positions on adapters built with
        // showCloseMarket; every other row gets the close-all label.
        if (item.getIsolated() && showCloseMarket) {
            helper.setText(R.id.tv_futures_close_market,
                    getContext().getString(R.string.app_trade_leverage_close));
        } else {
            helper.setText(R.id.tv_futures_close_market,
                    getContext().getString(R.string.app_futures_close_market_all));
        }

    }

    /**
     * Puts a fixed currency sign and a space in front of the value; the value itself is not
     * changed.
     */
    public final String addCurrencySymbol(String v) {
        return CommonHelpers.concat("\u20AE ", v);
    }

}

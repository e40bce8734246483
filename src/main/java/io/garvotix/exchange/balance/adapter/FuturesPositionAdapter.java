/*
 * Binds each futures position (Contracts) to a row of the balance screen. It formats amounts with
 * the product config's price scale and colours profit and loss by sign. The side, margin type,
 * leverage and take-profit/stop-loss blocks are shown or hidden per position. The estimated
 * liquidation price comes from allPosition, so that field must be set before any row is bound.
 * hideClosePosition removes the close controls, the take-profit/stop-loss block and the
 * copy-trading label. The copy-trading block runs last, so its visibility choices override those
 * made earlier in convert.
 */
package io.garvotix.exchange.balance.adapter;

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
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.StringUtils;

import java.math.BigDecimal;

/**
 * 资产合约持仓Adapter
 */
public class FuturesPositionAdapter extends BaseQuickAdapter<Contracts, BaseViewHolder> {

    /**
     * Read on every bind for the liquidation price; convert dereferences it with no null check.
     */
    public FuturesAllPosition allPosition;

    /**
     * When true, hides the close-position area, the take-profit/stop-loss block and the
     * copy-trading label.
     */
    public boolean hideClosePosition;

    public FuturesPositionAdapter() {
        super(R.layout.balance_item_future_position);
        // Only taps on these child views reach the adapter's child-click listener.
        addChildClickViewIds(R.id.iv_position_id, R.id.tv_symbol,R.id.tv_add_position, R.id.ib_share, R.id.tv_futures_add_margin,
                R.id.tv_futures_backhands, R.id.tv_futures_close, R.id.tv_futures_stop_profit_loss,R.id.layout_part_tp_sl_title);
    }

    @Override
    public final void convert(BaseViewHolder helper, Contracts item) {

        // The config may be null for an unknown symbol. Then the symbol and unit label are not set
        // here, the average and liquidation prices stay unrounded, and the last price uses scale
        // 2.
        ProductFutures config = AppHelpers.getFuturesConfig().getProductFutures(item.getSymbol());
        if (config != null) {
            helper.setText(R.id.tv_symbol, config.getDisplayName());
            helper.setText(R.id.tv_position_label, String.format(getContext().getResources().getString(R.string.app_balance_postions_unit), config.getBaseAsset()));
        }

        // Multi positions show their id, passed through StringUtils.encryptPosId, and the
        // add-position button; others hide both.
        if(item.isMulti()){
            helper.setVisible(R.id.tv_add_position,true);
            helper.setVisible(R.id.iv_position_id,true);
            helper.setText(R.id.iv_position_id,
                    String.format(getContext().getString(R.string.futures_position_id),
                            StringUtils.INSTANCE.encryptPosId(item.getPositionId())));
        }else{
            helper.setGone(R.id.iv_position_id,true);
            helper.setGone(R.id.tv_add_position,true);
        }

        // Reverse is hidden in one-way mode; the copy-trading block below may hide it as well.
        helper.setGone(R.id.tv_futures_backhands, item.getFuturesMode() == FuturesMode.ONE_WAY);
        // 方向
        TextView tvType = helper.getView(R.id.tv_type);
        // abs drops the sign because the side is shown separately; stripTrailingZeros with
        // toPlainString turns -1.500 into "1.5" and 100.00 into "100", not "1E+2".
        BigDecimal bigDecimal = DecimalUtil.getSafeBigDecimal(item.getPosition());
        System.out.println("仓位数量"+bigDecimal.abs().stripTrailingZeros().toPlainString());
        helper.setText(R.id.tv_position,bigDecimal.abs().stripTrailingZeros().toPlainString());
        if (item.isLong()) {
            tvType.setText(getContext().getString(R.string.app_balance_future_long));
            tvType.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
        } else {
            tvType.setText(getContext().getString(R.string.app_balance_future_short));
            tvType.setBackgroundResource(R.drawable.app_bg_btn_red_corners);
        }

        // 开仓均价
        String avgPriceStr = item.getAvgOpenPrice();

        if (TextUtils.isEmpty(avgPriceStr)) {
            avgPriceStr = "0";
        }
        // 保证金
        String marginStr = "" + item.getMargin();

        // 未实现盈亏
        double pnlData = item.getPnlWithLastPrice();
        // The colour is decided from this formatted string, not from pnlData. A value formatted as
        // "-0.00" parses to -0.0, which is neither above nor below zero, so it takes the neutral
        // colour and is rewritten as "0.00".
        String pnlStr = DecimalUtil.beautifulDouble(pnlData, 2);

        TextView pnlEntity = helper.getView(R.id.tv_positionNotional);

        // 强平价格
        String LiquidationPriceStr = allPosition.getPositionEstimatedLiquidationPrice(item);
        if (DecimalUtil.getSafeDouble(pnlStr) > 0) {
            pnlEntity.setTextColor(getContext().getResources().getColor(R.color.theme_green));
        } else if (DecimalUtil.getSafeDouble(pnlStr) < 0) {
            pnlEntity.setTextColor(getContext().getResources().getColor(R.color.theme_red));
        } else {
            pnlEntity.setTextColor(getContext().getResources().getColor(R.color.theme_title));
            pnlStr = "0.00";
        }

        // Without a config, the average and liquidation prices keep their raw text and the margin
        // keeps the text of getMargin.
        if (config != null) {
            avgPriceStr = DecimalUtil.beautifulDoubleHalfUp(avgPriceStr, config.getPriceScale());
            LiquidationPriceStr = DecimalUtil.beautifulDoubleHalfUp(LiquidationPriceStr, config.getPriceScale());
            // Margin always uses two decimals, whatever the product's price scale.
            marginStr = DecimalUtil.beautifulDoubleHalfUp(marginStr, 2);
        }
        // 数值前面加单位
        avgPriceStr = formatMntValue(avgPriceStr);
        marginStr = formatMntValue(marginStr);
        pnlStr = formatMntValue(pnlStr);
        String estliqp = formatMntValue(LiquidationPriceStr);
        // Tested on the unprefixed value: a liquidation price of zero or less is shown as "--"
        // instead of the prefixed number.
        if (DecimalUtil.getSafeDouble(LiquidationPriceStr) <= 0) {
            estliqp = "--";
        }
        helper.setText(R.id.tv_avg_price, avgPriceStr);
        helper.setText(R.id.tv_estLiquidationPrice, estliqp);
        helper.setText(R.id.tv_collateralInUse, marginStr);
        helper.setText(R.id.tv_positionNotional, pnlStr);

        helper.getView(R.id.view_close_position).setVisibility(this.hideClosePosition ? View.GONE : View.VISIBLE);
        // 收益率
        double rate = item.getRate2();
        // Zero counts as a gain here and is shown green, while a zero PnL above gets the neutral
        // colour.
        if (rate < 0) {
            helper.setTextColor(R.id.tv_positionPnl, getContext().getResources().getColor(R.color.theme_red));
        } else {
            helper.setTextColor(R.id.tv_positionPnl, getContext().getResources().getColor(R.color.theme_green));
        }
        helper.setText(R.id.tv_positionPnl, DecimalUtil.formatPercentValue(rate));
        // 全仓、逐仓及杠杆
        StringBuilder marginType = new StringBuilder();
        // Isolated shows add-margin and cross hides it. If neither is true, visibility is left
        // unchanged and the label starts with a space. For example, isolated at leverage 10 gives
        // the isolated label followed by " 10X".
        if (item.getMarginTypeEnum().isIsolated()) {
            helper.setVisible(R.id.tv_futures_add_margin, true);
            marginType.append(getContext().getString(R.string.app_futures_isolated));
        } else if (item.getMarginTypeEnum().isCrossMargin()) {
            helper.getView(R.id.tv_futures_add_margin).setVisibility(View.GONE);
            marginType.append(getContext().getString(R.string.app_futures_cross));
        }
        marginType.append(' ').append(item.getRealLeverage()).append("X");

        helper.setText(R.id.tv_leverage, marginType.toString());

        MarketDataUIEntity marketDataUIEntity = MarketAllViewModel.getEntity(item.getSymbol());

        // Fallback order: the position's own last price, then the market cache's getC when an
        // entity exists, otherwise the mark price.
        String lastPrice = item.getLastPrice();
        if (TextUtils.isEmpty(lastPrice)) {
            lastPrice = marketDataUIEntity == null ? item.getMarkPrice() : marketDataUIEntity.getC();
        }

        helper.setText(R.id.tv_last_price, DecimalUtil.beautifulDoubleHalfUp(lastPrice, config == null ? 2 : config.getPriceScale()));

        // The block is hidden when hideClosePosition is set, but its title below is still updated
        // whenever the position has take-profit/stop-loss visible.
        boolean isShowStop = !hideClosePosition && item.isTakeProfitStopLossVisible();
        helper.setGone(R.id.layout_part_stop_profit_root, !isShowStop);
        if(item.isTakeProfitStopLossVisible()){
             String takeProfitPrice = DecimalUtil.getSafeDouble(item.getTakeProfitPrice()) <= 0 ? "--" : item.getTakeProfitPrice();
             String stopLossPrice = DecimalUtil.getSafeDouble(item.getStopLossPrice()) <= 0 ? "--" : item.getStopLossPrice();
             // In full-stop mode the title shows "tp/sl", each price at or below zero as "--"; for
             // example, take-profit "0" and stop-loss "25000" give "--/25000". Otherwise it shows
             // how many partial stop entries there are.
             String stopNumInfo = item.isFullStopMode() ? takeProfitPrice+"/"+stopLossPrice : item.getPosStopInfoList().size()+"";
             helper.setText(R.id.tv_part_tp_sl_title,
                    getContext().getString(R.string.app_trade_future_take_profit)+" / "+
                    getContext().getString(R.string.app_trade_future_stop_loss)+"("+ stopNumInfo+")");
        }

        // Because this block runs last, it can override the add-margin, reverse and add-position
        // visibility set earlier for the same row.
        if(hideClosePosition){
            helper.setGone(R.id.tv_cp_trading_type, true);
        }else if(TextUtils.isEmpty(item.getSot())){
            helper.setGone(R.id.tv_cp_trading_type, true);
        }else{
            helper.setVisible(R.id.tv_cp_trading_type, true);
            // "ctTrader" is matched ignoring case; only that source lets isolated positions keep
            // add-margin, while any other non-empty source hides it.
            if ("ctTrader".equalsIgnoreCase(item.getSot())) {
                helper.setText(R.id.tv_cp_trading_type, getContext().getString(R.string.cp_trading));
                if(item.getIsolated()){
                    helper.getView(R.id.tv_futures_add_margin).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tv_futures_add_margin).setVisibility(View.GONE);
                }
            } else {
                helper.setText(R.id.tv_cp_trading_type, getContext().getString(R.string.app_follow_order));
                helper.getView(R.id.tv_futures_add_margin).setVisibility(View.GONE);
            }
            helper.getView(R.id.tv_futures_backhands).setVisibility(View.GONE);
            helper.getView(R.id.tv_add_position).setVisibility(View.GONE);
        }

    }

    /**
     * Puts a fixed currency sign and a space in front of every displayed amount.
     */
    public final String formatMntValue(String value) {
        return CommonHelpers.concat("\u20ae ", value);
    }

}

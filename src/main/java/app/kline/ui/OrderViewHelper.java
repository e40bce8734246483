/*
 * Fills order-list TextViews with localized status and side labels and the matching colors or
 * backgrounds from app resources. Each method compares the incoming string case-insensitively
 * against fixed values, so status and side must be non-null. Each method sets the view's
 * appearance as a side effect, alongside setting its text or returning a label.
 */
package app.kline.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ascendex.exchange.R;

public final class OrderViewHelper {

    //    filled：成交量
    //      NEW（新订单）
    //      REJECTED（被拒绝）
    //      PARTIALLY_FILLED（部分成交单）
    //      FILLED（完全成交单）
    //      CANCELED（已撤单）
    //      PENDING_NEW
    public static void setOrderStatus(Context mContext, TextView status_tv, String status, double filled) {
        // An unrecognized status leaves the text empty and keeps the view's current color.
        String statusStr = "";
        if (status.equalsIgnoreCase("new")) {
            statusStr = mContext.getResources().getString(R.string.app_trade_order_status_New);
            status_tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        } else if (status.equalsIgnoreCase("rejected")) {
            statusStr = mContext.getResources().getString(R.string.app_trade_order_status_Rejected);
            status_tv.setTextColor(mContext.getResources().getColor(R.color.theme_red));
        } else if (status.equalsIgnoreCase("partiallyfilled")) {
            statusStr = mContext.getResources().getString(R.string.app_trade_order_status_PartiallyFilled);
            status_tv.setTextColor(mContext.getResources().getColor(R.color.theme_orange));
        } else if (status.equalsIgnoreCase("filled")) {
            statusStr = mContext.getResources().getString(R.string.app_trade_order_status_Filled);
            status_tv.setTextColor(mContext.getResources().getColor(R.color.theme_green));
        } else if (status.equalsIgnoreCase("canceled")) {
            statusStr = mContext.getResources().getString(R.string.app_trade_order_status_Canceled);
            status_tv.setTextColor(mContext.getResources().getColor(R.color.theme_txt_color_sub));
        } else if (status.equalsIgnoreCase("pendingnew")) {
            statusStr = mContext.getResources().getString(R.string.app_trade_order_status_pending);
            status_tv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }
        // This runs after the main match so it can override it. A rejected or canceled order with
        // any non-zero filled amount shows as partially filled in orange; for example, "CANCELED"
        // with filled 0.5. A filled value of exactly 0 keeps the rejected or canceled label.
        if (status.equalsIgnoreCase("rejected") || status.equalsIgnoreCase("canceled")) {
            if (filled != 0) {
                statusStr = mContext.getResources().getString(R.string.app_trade_order_status_PartiallyFilled);
                status_tv.setTextColor(mContext.getResources().getColor(R.color.theme_orange));
            }
        }
        status_tv.setText(statusStr);
    }

    /**
     * The side string picks both the returned label and the buysell view's background; the view's
     * text is not set here.
     */
    public static String getOrderTypeLabel(String side, TextView buysell, Context mContext) {
        // A side other than sell or buy returns "--" but still gets the green background.
        String orderType = "--";
        if (side.equalsIgnoreCase("sell")) {
            orderType = mContext.getResources().getString(R.string.app_trade_order_type_sell);
            buysell.setBackgroundResource(R.drawable.app_bg_btn_red_corners);
        } else if (side.equalsIgnoreCase("buy")) {
            orderType = mContext.getResources().getString(R.string.app_trade_order_type_buy);
            buysell.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
        } else {
            buysell.setBackgroundResource(R.drawable.app_bg_btn_green_corners);
        }
        return orderType;
    }

    public static String getSideLabel(String side, String positionCloseOrOpend, TextView current_order_buysell_type, Context mContext) {
        // The label depends on side and position together. An empty position or one starting with
        // "net" gives plain buy or sell. A position ending in "l" gives close long for sell and
        // open long for buy. Any other position gives open short for sell and close short for buy.
        String buySellLabel = "--";   // sell buy
        // Open Long Close Long Open Short Close Short
        if (side.equalsIgnoreCase("sell")) {
            // 判断是平仓 还是开仓
            if (TextUtils.isEmpty(positionCloseOrOpend) || positionCloseOrOpend.startsWith("net")) {
                buySellLabel = mContext.getResources().getString(R.string.app_trade_sell);
                current_order_buysell_type.setTextColor(mContext.getColor(R.color.theme_red));
            } else if (positionCloseOrOpend.endsWith("l")) {
                buySellLabel = mContext.getResources().getString(R.string.app_futures_trade_close_long);
                current_order_buysell_type.setTextColor(mContext.getColor(R.color.theme_red));
            } else {
                buySellLabel = mContext.getResources().getString(R.string.app_futures_trade_open_short);
                current_order_buysell_type.setTextColor(mContext.getColor(R.color.theme_red));
            }
            current_order_buysell_type.setTextColor(mContext.getColor(R.color.theme_red));
        } else if (side.equalsIgnoreCase("buy")) {
            if (TextUtils.isEmpty(positionCloseOrOpend) || positionCloseOrOpend.startsWith("net")) {
                buySellLabel = mContext.getResources().getString(R.string.app_trade_buy);
                current_order_buysell_type.setTextColor(mContext.getColor(R.color.theme_green));
            } else if (positionCloseOrOpend.endsWith("l")) {
                buySellLabel = mContext.getResources().getString(R.string.app_futures_trade_open_long);
                current_order_buysell_type.setTextColor(mContext.getColor(R.color.theme_green));
            } else {
                buySellLabel = mContext.getResources().getString(R.string.app_futures_trade_close_short);
                current_order_buysell_type.setTextColor(mContext.getColor(R.color.theme_green));
            }
        } else {
            // An unrecognized side keeps the "--" label and is colored green like buy; every sell
            // branch ends red.
            current_order_buysell_type.setTextColor(mContext.getColor(R.color.theme_green));
        }
        return buySellLabel;
    }
}

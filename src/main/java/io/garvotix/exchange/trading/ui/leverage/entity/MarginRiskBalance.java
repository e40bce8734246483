package io.garvotix.exchange.trading.ui.leverage.entity;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Risk summary of the margin account. Balances are decimal strings in USDT; leverages and the
 * cushion are numbers, negative when the server has none to report.
 */
public class MarginRiskBalance implements Serializable {
    private String totalBalanceInUSDT;
    private String netBalanceInUSDT;
    private String totalBorrowedInUSDT;
    private String effectiveInitialMargin;
    private String effectiveMaintenanceMargin;
    private String pointsBalance;
    private double currentLeverage;
    private double accountMaxLeverage;
    private double cushion;

    public String getTotalBalanceInUSDT() {
        return totalBalanceInUSDT;
    }

    public String getNetBalanceInUSDT() {
        return netBalanceInUSDT;
    }

    public String getTotalBorrowedInUSDT() {
        return totalBorrowedInUSDT;
    }

    public String getEffectiveInitialMargin() {
        return effectiveInitialMargin;
    }

    public String getEffectiveMaintenanceMargin() {
        return effectiveMaintenanceMargin;
    }

    public String getPointsBalance() {
        return pointsBalance;
    }

    public double getCurrentLeverage() {
        return currentLeverage;
    }

    public double getAccountMaxLeverage() {
        return accountMaxLeverage;
    }

    public double getCushion() {
        return cushion;
    }

    /**
     * Reads the data object of a margin-risk websocket message, which has the same fields as the
     * REST reply. A null object gives an empty summary.
     */
    public static MarginRiskBalance socketJsonData(JSONObject data) {
        if (data == null) {
            return new MarginRiskBalance();
        }
        return new Gson().fromJson(data.toString(), MarginRiskBalance.class);
    }
}

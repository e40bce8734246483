/*
 * Holds two reward totals, one over the whole history and one daily, both named as USDT amounts.
 * Each is a string with a getter and setter; nothing here parses or adds them.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

import java.io.Serializable;

public class InvestmentTotalRewardEntity implements Serializable {

    private String historyRewardTotalInUSDT;
    private String dailyRewardTotalInUSDT;

    public String getHistoryRewardTotalInUSDT() {
        return historyRewardTotalInUSDT;
    }

    public void setHistoryRewardTotalInUSDT(String historyRewardTotalInUSDT) {
        this.historyRewardTotalInUSDT = historyRewardTotalInUSDT;
    }

    public String getDailyRewardTotalInUSDT() {
        return dailyRewardTotalInUSDT;
    }

    public void setDailyRewardTotalInUSDT(String dailyRewardTotalInUSDT) {
        this.dailyRewardTotalInUSDT = dailyRewardTotalInUSDT;
    }
}

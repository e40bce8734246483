package io.garvotix.exchange.balance.ui.future.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of funding rates, or of funding payments of the user's positions.
 */
public class FundingRates {
    public int page;
    public int pageSize;
    public boolean hasNext;
    public List<FundingRate> data = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<FundingRate> getData() {
        return data;
    }

    public void setData(List<FundingRate> data) {
        this.data = data;
    }

    /**
     * A funding rate of a contract at one settlement; for payments also what the position paid.
     */
    public static class FundingRate {
        public String symbol;
        public String fundingRate;
        public long timestamp;
        public String paymentInUSDT;
        public String positionMode;
        public String leverage;

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getFundingRate() {
            return fundingRate;
        }

        public void setFundingRate(String fundingRate) {
            this.fundingRate = fundingRate;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getPaymentInUSDT() {
            return paymentInUSDT;
        }

        public void setPaymentInUSDT(String paymentInUSDT) {
            this.paymentInUSDT = paymentInUSDT;
        }

        public String getPositionMode() {
            return positionMode;
        }

        public void setPositionMode(String positionMode) {
            this.positionMode = positionMode;
        }

        public String getLeverage() {
            return leverage;
        }

        public void setLeverage(String leverage) {
            this.leverage = leverage;
        }
    }
}

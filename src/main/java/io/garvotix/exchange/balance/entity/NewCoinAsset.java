/*
 * Holds one balance-list asset, with optional cash and margin sub-accounts, plus a helper that
 * builds the text a search box matches against. Amount and price fields are strings, so parsing
 * and formatting belong to callers. cashAccount and marginAccount start null, and either may stay
 * null, so each must be checked before its amounts are read.
 */
package io.garvotix.exchange.balance.entity;

import android.text.TextUtils;

/**
 * One asset of a balance list (spot, margin or financial), with the sub-account the request
 * asked for. Amounts are kept as the strings the server sends.
 */
public class NewCoinAsset {
    public String assetCode;
    public String assetName;
    public String assetType;
    public String logoUrl;
    /**
     * False by default.
     */
    public boolean borrowable;
    /**
     * A string, null when unset; it is not parsed here.
     */
    public String priceInUSDT;
    public String stakingType;
    /**
     * Null until set.
     */
    public CashAccount cashAccount;
    /**
     * Null until set.
     */
    public MarginAccount marginAccount;

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isBorrowable() {
        return borrowable;
    }

    public void setBorrowable(boolean borrowable) {
        this.borrowable = borrowable;
    }

    public String getPriceInUSDT() {
        return priceInUSDT;
    }

    public void setPriceInUSDT(String priceInUSDT) {
        this.priceInUSDT = priceInUSDT;
    }

    public String getStakingType() {
        return stakingType;
    }

    public void setStakingType(String stakingType) {
        this.stakingType = stakingType;
    }

    public CashAccount getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount(CashAccount cashAccount) {
        this.cashAccount = cashAccount;
    }

    public MarginAccount getMarginAccount() {
        return marginAccount;
    }

    public void setMarginAccount(MarginAccount marginAccount) {
        this.marginAccount = marginAccount;
    }
     
    /**
     * The code matched by the wallet search box. USD also answers to USDC and USDP, which the
     * wallet lists under it.
     */
    public String getSearchAssetCode() {
        // Returns an empty string rather than null, so a caller can test the result without a null
        // check.
        if (assetCode == null) {
            return "";
        }
        // TextUtils.equals is null-safe and case-sensitive, so only the exact code "USD" matches,
        // and "usd" does not. For example, "USD" yields "USD USDC USDP", so a query tested against
        // this text by substring also finds "USDC".
        if (TextUtils.equals(assetCode, "USD")) {
            return assetCode + " USDC USDP";
        }
        // Any other code comes back unchanged; for example, "BTC" stays "BTC", and an empty string
        // stays empty.
        return assetCode;
    }

    /**
     * Total, available and in-order amounts as strings; nothing here checks that total equals
     * available plus in-order.
     */
    public static class CashAccount {
        public String totalAmount;
        public String availableAmount;
        public String inOrderAmount;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        public String getInOrderAmount() {
            return inOrderAmount;
        }

        public void setInOrderAmount(String inOrderAmount) {
            this.inOrderAmount = inOrderAmount;
        }
    }

    /**
     * Total, available, borrowed, interest and the two maxima, all as unparsed strings; no method
     * here relates one to another.
     */
    public static class MarginAccount {
        public String totalAmount;
        public String availableAmount;
        public String borrowedBalance;
        public String interest;
        public String maxTransferable;
        public String maxBorrowable;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(String availableAmount) {
            this.availableAmount = availableAmount;
        }

        public String getBorrowedBalance() {
            return borrowedBalance;
        }

        public void setBorrowedBalance(String borrowedBalance) {
            this.borrowedBalance = borrowedBalance;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getMaxTransferable() {
            return maxTransferable;
        }

        public void setMaxTransferable(String maxTransferable) {
            this.maxTransferable = maxTransferable;
        }

        public String getMaxBorrowable() {
            return maxBorrowable;
        }

        public void setMaxBorrowable(String maxBorrowable) {
            this.maxBorrowable = maxBorrowable;
        }
    }
}

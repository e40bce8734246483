/*
 * Describes one exchange asset and carries accessors for each field. getSearchAssetCode builds the
 * text the coin search matches against. The static isCanDeposit and isCanWithdraw combine the
 * asset's own flags with its statusCode. Because canDeposit and canWithdraw start out true, an
 * asset is open for both until a flag is set false or its status closes it.
 */
package io.garvotix.exchange.balance.entity;

import android.text.TextUtils;

/**
 * An asset of the exchange as the asset list returns it, with its deposit and withdrawal state.
 * cashAccount, priceInUSDT and availableAmountInUsdt are filled in from the spot balances once
 * they arrive.
 */
public class CoinAsset {
    public String assetCode;
    public String assetName;
    public String assetType;
    public String logoUrl;
    public boolean borrowable;
    public String statusCode;
    public String statusMessage;
    public int numConfirmations;
    public int nativeScale;
    /**
     * Starts true, so only an explicit false or a closing statusCode shuts deposits, and the same
     * holds for canWithdraw.
     */
    public boolean canDeposit = true;
    public boolean canWithdraw = true;
    public NewCoinAsset.CashAccount cashAccount;
    public String priceInUSDT;
    /**
     * A double that reads 0.0 until it is set from the balances.
     */
    public double availableAmountInUsdt;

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

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public int getNumConfirmations() {
        return numConfirmations;
    }

    public void setNumConfirmations(int numConfirmations) {
        this.numConfirmations = numConfirmations;
    }

    public int getNativeScale() {
        return nativeScale;
    }

    public void setNativeScale(int nativeScale) {
        this.nativeScale = nativeScale;
    }

    public boolean isCanDeposit() {
        return canDeposit;
    }

    public void setCanDeposit(boolean canDeposit) {
        this.canDeposit = canDeposit;
    }

    public boolean isCanWithdraw() {
        return canWithdraw;
    }

    public void setCanWithdraw(boolean canWithdraw) {
        this.canWithdraw = canWithdraw;
    }

    public NewCoinAsset.CashAccount getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount(NewCoinAsset.CashAccount cashAccount) {
        this.cashAccount = cashAccount;
    }

    public String getPriceInUSDT() {
        return priceInUSDT;
    }

    public void setPriceInUSDT(String priceInUSDT) {
        this.priceInUSDT = priceInUSDT;
    }

    public double getAvailableAmountInUsdt() {
        return availableAmountInUsdt;
    }

    public void setAvailableAmountInUsdt(double availableAmountInUsdt) {
        this.availableAmountInUsdt = availableAmountInUsdt;
    }
     
    /**
     * The code matched by the coin list search. USD also answers to USDC and USDP.
     */
    public String getSearchAssetCode() {
        // A null code yields an empty string, so the search never has to handle null.
        if (assetCode == null) {
            return "";
        }
        // For example, "USD" gives "USD USDC USDP", while "BTC" is returned unchanged.
        if (TextUtils.equals(assetCode, "USD")) {
            return assetCode + " USDC USDP";
        }
        return assetCode;
    }
     
    /**
     * Deposits are closed when the asset says so or when its status suspends them.
     */
    public static boolean isCanDeposit(CoinAsset asset) {
        // A null asset counts as closed.
        if (asset == null || !asset.canDeposit) {
            return false;
        }
        // TextUtils.equals handles null, so a null statusCode matches none of the three statuses
        // and the asset stays open. For example, "NoWithdraw" leaves deposits open but closes
        // withdrawals, while "NoTransaction" and "InternalOnly" close both.
        return !TextUtils.equals(asset.statusCode, "NoDeposit")
                && !TextUtils.equals(asset.statusCode, "NoTransaction")
                && !TextUtils.equals(asset.statusCode, "InternalOnly");
    }
     
    /**
     * Withdrawals are closed when the asset says so or when its status suspends them.
     */
    public static boolean isCanWithdraw(CoinAsset asset) {
        // Same rule as deposits: a null asset or a false flag closes withdrawals before the status
        // is checked.
        if (asset == null || !asset.canWithdraw) {
            return false;
        }
        return !TextUtils.equals(asset.statusCode, "NoWithdraw")
                && !TextUtils.equals(asset.statusCode, "NoTransaction")
                && !TextUtils.equals(asset.statusCode, "InternalOnly");
    }
}

/*
 * Holds one collateral asset's figures as text, filled from a JSON object by parseData and
 * completed through the setters. The balance and reference price are turned into numbers only when
 * asked for, by getBalanceD and hasBalance.
 */
package io.garvotix.exchange.trading.ui.entity;

import io.garvotix.exchange.utils.DecimalUtil;

import java.io.Serializable;

import org.json.JSONObject;

public class Collateral implements Serializable {
	public String asset;
	public String assetName;

	public String balance;
	public String availableBalance;
	public String discountFactor;
	public String referencePrice;

	/**
	 * Reads only keys "a", "b" and "f". The asset name, available balance and reference price stay
	 * unset until their setters are called.
	 */
	public static Collateral parseData(JSONObject json){
	    Collateral collateral = new Collateral();
	    collateral.setAsset(json.optString("a"));
	    collateral.setBalance(json.optString("b"));
	    collateral.setDiscountFactor(json.optString("f"));
		return collateral;
	}

	/**
	 * Values the balance at the reference price: balance "2" and price "30" give 60.
	 */
	public double getBalanceD() {
		double balance = DecimalUtil.getSafeDouble(getBalance());
		double referencePrice = DecimalUtil.getSafeDouble(getReferencePrice());
		return balance * referencePrice;
	}

	/**
	 * Only a strictly positive balance counts, so zero or negative amounts return false.
	 */
	public boolean hasBalance() {
		double balance = DecimalUtil.getSafeDouble(getBalance());
		return balance > 0;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getAsset() {
		return asset;
	}

	/**
	 * Compares the asset code without regard to case. A null asset returns false.
	 */
	public boolean isUsdtR() {
		return "usdtr".equalsIgnoreCase(getAsset());
	}

	public void setAsset(String asset) {
		this.asset = asset;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	public void setAvailableBalance(String availableBalance) {
		this.availableBalance = availableBalance;
	}

	public String getDiscountFactor() {
		return discountFactor;
	}

	public void setDiscountFactor(String discountFactor) {
		this.discountFactor = discountFactor;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}
}

/*
 * A Serializable reward history record with a plain getter and setter for every field. Dates,
 * amounts and flags are stored exactly as given, without validation or conversion.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

import java.io.Serializable;

public class InvestmentHistoryRewardEntity implements Serializable {

    private String accountCategory;
    /**
     * A boxed Long, so an absent date stays null; unboxing it into a long throws
     * NullPointerException when it is null, which also applies to updateTime.
     */
    private Long date;
    private String status;
    private String amount;
    private String productName;
    private String productType;
    private String asset;
    private String baseAsset;
    /**
     * A plain String. InvestmentHistoryType lists "non-compoundable", "compoundable" and "zalvara"
     * under its rewardType group, but this field is never checked against them.
     */
    private String rewardType;
    /**
     * A boxed Boolean exposed as getIsCompoundable; null means unset, and using the getter
     * directly in a condition throws NullPointerException on null.
     */
    private Boolean isCompoundable;
    private String rewardAsset;
    private String size;
    private Long updateTime;

    public String getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(String accountCategory) {
        this.accountCategory = accountCategory;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getRewardAsset() {
        return rewardAsset;
    }

    public void setRewardAsset(String rewardAsset) {
        this.rewardAsset = rewardAsset;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public Boolean getIsCompoundable() {
        return isCompoundable;
    }

    public void setIsCompoundable(Boolean isCompoundable) {
        this.isCompoundable = isCompoundable;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}

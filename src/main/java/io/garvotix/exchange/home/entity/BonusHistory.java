/*
 * Holds one dated bonus and data-fee record as public string amounts plus a long date, inheriting
 * from BaseMiningEntity; it has no accessors and is not Parcelable.
 */
package io.garvotix.exchange.home.entity;

import io.garvotix.exchange.home.entity.mininghistory.BaseMiningEntity;

public class BonusHistory extends BaseMiningEntity {
    public String accountId;
    public String boostedPlatformTokenTotal;
    public String cumDataFeeInUSDTCash;
    public String cumDataFeeInUSDTMargin;
    public String cumReferralBonusInUSDT;
    public String dataFeeInUSDTCash;
    public String dataFeeInUSDTMargin;
    public long date;
    public String effPlatformTokenHoldingCash;
    public String effPlatformTokenHoldingMargin;
    public String referralBonusInUSDT;
}

/*
 * Pairs each history type with the string that getInvestmentHistoryType returns. The first four
 * cover transaction types, and the last three are reward types.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

public enum InvestmentHistoryType {
    DEFAULT(""),
    DEPOSIT("DEPOSIT"),
    REDEEM("REGULARREDEMPTION"),
    FAST_REDEEM("INSTANTREDEMPTION"),
    // rewardType
    INTEREST("non-compoundable"), /* 普通利息 */
    COMPOUNDABLE("compoundable"), /*  复利 */
    ZALVARA("zalvara"); /* 发币宝收益 */


    /**
     * This field is separate from Enum.name(), which still returns the constant name, such as
     * REDEEM rather than REGULARREDEMPTION.
     */
    private String name;

    InvestmentHistoryType(String name) {
        this.name = name;
    }

    public String getInvestmentHistoryType() {
        return this.name;
    }
}

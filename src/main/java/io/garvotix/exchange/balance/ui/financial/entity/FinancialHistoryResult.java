/*
 * A Serializable page of financial history: a total amount string, a list of item records and the
 * page, pageSize, limit and hasNext values exposed as public fields with no accessors.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

import io.garvotix.exchange.home.entity.mininghistory.BaseMiningEntity;

import java.io.Serializable;
import java.util.List;

public class FinancialHistoryResult implements Serializable {

    public String totalAmount;
    public boolean hasNext;
    public int page;
    public int pageSize;
    public int limit;
    public List<FinancialHistoryItemInfo> data;

    /**
     * Adds timestamp longs and string status, amount and type fields on top of whatever
     * BaseMiningEntity supplies.
     */
    public static class FinancialHistoryItemInfo extends BaseMiningEntity {

        public long updateTime;
        public long createTime;
        public String followUpStatus;
        public String followUpId;
        public String status;
        public String amount;
        public String cost;
        public String txType;
        public String accountCategory;
        public long date;
        public int barTime;
    }
}

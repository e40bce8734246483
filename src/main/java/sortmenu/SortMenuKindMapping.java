/*
 * A table indexed by SortMenuKind ordinal gives a case number from 1 to 14 for each of the
 * fourteen kinds listed here. A switch reads it as SORT_MENU_KIND_ORDINAL_TO_CASE[kind.ordinal()].
 */
package sortmenu;

import io.garvotix.exchange.widget.sort.SortMenuKind;

/**
 * SortMenuKind 序号到 switch 分支的映射，缺失的分类会被跳过
 */

public abstract class SortMenuKindMapping {
    /**
     * The array is sized from values().length when the class initialises, so every current ordinal
     * is a valid index. Kinds not assigned below keep the default 0, which matches none of the
     * numbered cases.
     */
    public static final int[] SORT_MENU_KIND_ORDINAL_TO_CASE = new int[SortMenuKind.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
        // entry and leaves the others set.
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_BORROW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_RECHARGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_ORDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_CARRY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_TRANSFER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_ORDER_FUTURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_FINANCIAL_REWARD_RECORD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_FINANCIAL_RECORD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_CONVERSION_RECORD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_MINING_ELECTRICITY_BILL_RECORD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_MINING_PAYMENT_RECORD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_MINING_RECORDS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_CHECKOUT_ORDER_RECORDS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        // The final entry gives 14, the largest case number in the table.
        try {
            SORT_MENU_KIND_ORDINAL_TO_CASE[SortMenuKind.SORT_MENU_FUTURES_FINANCIAL_RECORDS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}

/*
 * Tabs of the order list. Each tab string equals its constant's name, and there is no DEFAULT
 * constant.
 */
package io.garvotix.exchange.dashboard.p2p.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum P2POrderTabEnum {
    /**
     * 交易中
     */
    TRADING("TRADING"),
    /**
     * 已完成
     */
    COMPLETED("COMPLETED"),
    /**
     * 已取消
     */
    CANCEL("CANCEL"),
    /**
     * 全部
     */
    ALL("ALL");

    /**
     * Built once from values(), so getEntries lists the four tabs in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String tab;

    P2POrderTabEnum(String tab) {
        this.tab = tab;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public String getTab() {
        return tab;
    }
}

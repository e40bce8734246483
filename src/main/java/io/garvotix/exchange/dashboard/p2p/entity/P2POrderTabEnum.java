package io.garvotix.exchange.dashboard.p2p.entity;

import enums.EntryList;

import kotlin.enums.a_2;

/**
 * Each tab string equals its constant name; unlike the other order enums, this one has no DEFAULT.
 */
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

    private static final EntryList $ENTRIES = a_2.a(values());
    private final String tab;

    P2POrderTabEnum(String tab) {
        this.tab = tab;
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }

    public String getTab() {
        return tab;
    }
}

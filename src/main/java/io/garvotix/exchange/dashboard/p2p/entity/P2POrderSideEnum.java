package io.garvotix.exchange.dashboard.p2p.entity;

import enums.EntryList;

import kotlin.enums.a_2;

public enum P2POrderSideEnum {
    /**
     * 卖单
     */
    SELL("SELL"),
    /**
     * 买单
     */
    BUY("BUY"),

    /**
     * DEFAULT carries an empty side string; SELL and BUY carry their own names.
     */
    DEFAULT("");

    private static final EntryList $ENTRIES = a_2.a(values());
    private final String side;

    P2POrderSideEnum(String side) {
        this.side = side;
    }

    public static EntryList getEntries() {
        return $ENTRIES;
    }

    public String getSide() {
        return side;
    }
}

/*
 * Order sides for peer-to-peer orders. SELL and BUY carry their own names as the side string, and
 * DEFAULT carries an empty one.
 */
package io.garvotix.exchange.dashboard.p2p.entity;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum P2POrderSideEnum {
    /**
     * 卖单
     */
    SELL("SELL"),
    /**
     * 买单
     */
    BUY("BUY"),

    DEFAULT("");

    /**
     * Wraps values() once as Kotlin EnumEntries; getEntries returns them in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String side;

    P2POrderSideEnum(String side) {
        this.side = side;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public String getSide() {
        return side;
    }
}

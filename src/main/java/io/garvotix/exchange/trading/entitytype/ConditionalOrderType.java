/*
 * Conditional-order execution kinds, either limit or market, each with an integer index.
 */
package io.garvotix.exchange.trading.entitytype;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConditionalOrderType {
    LIMIT_ORDER(0), MARKET_ORDER(1);

    /**
     * A Kotlin EnumEntries list built once from values() and returned by getEntries.
     */
    private static final EnumEntries<ConditionalOrderType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int index;

    ConditionalOrderType(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isMarketStop() {
        return this.index == MARKET_ORDER.index;
    }

    public static EnumEntries<ConditionalOrderType> getEntries() {
        return $ENTRIES;
    }
}

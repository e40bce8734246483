/*
 * Maps a MarketSortType to one of several shared comparator instances and sorts a list in place
 * with Collections.sort. sortMarketList handles ten sort types, and sortMarketListSubset handles
 * six. The subset version uses different comparators for the two volume orders. Any type without a
 * case leaves the list as it is.
 */
package app.market.sort;

import com.google.android.material.color.utilities.ListOrders;

import app.model.DataBundle;
import io.garvotix.exchange.market.helper.MarketSortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MarketSorter {
    /**
     * Each comparator is built once at class load and shared by every call of both sort methods.
     */
    public static final ListOrders defaultRankSorter = new ListOrders(20);
    public static final IndexComparator h24HighSorter = new IndexComparator(3);
    public static final IndexComparator h24LowSorter = new IndexComparator(4);
    public static final IndexComparator priceHighSorter = new IndexComparator(5);
    public static final IndexComparator priceLowSorter = new IndexComparator(6);
    public static final IndexComparator volumeHighSorter = new IndexComparator(7);
    public static final IndexComparator defaultFuturesSorter = new IndexComparator(0);
    public static final IndexComparator sorterIndex1 = new IndexComparator(1);
    public static final IndexComparator defaultRankUsdSorter = new IndexComparator(2);
    public static final IndexComparator volumeLowSorter = new IndexComparator(8);
    public static final ListOrders timeSorter = new ListOrders(21);
    public static final ListOrders sorterIndex22 = new ListOrders(22);
    public static final ListOrders sorterIndex23 = new ListOrders(23);
    public static final ListOrders sorterIndex24 = new ListOrders(24);
    public static final ListOrders sorterIndex25 = new ListOrders(25);
    public static final ListOrders sorterIndex26 = new ListOrders(26);
    public static final ListOrders sorterIndex27 = new ListOrders(27);
    public static final ListOrders volumeHighSorterAlt = new ListOrders(28);
    public static final ListOrders volumeLowSorterAlt = new ListOrders(29);

    /**
     * Orders search results by their subtitle from A to Z, ignoring case; a missing subtitle goes
     * last.
     */
    public static final Comparator<DataBundle> searchComparator = (first, second) -> {
        // If only first is null the result is 1, so first sorts after second. If only second is
        // null the result is -1, and if both are null the result is 0.
        if (first.subtitle == null || second.subtitle == null) {
            return first.subtitle == null ? (second.subtitle == null ? 0 : 1) : -1;
        }
        // For example, "btc" against "ETH" compares 'b' with 'e' and gives a negative result, so
        // btc comes first.
        return first.subtitle.compareToIgnoreCase(second.subtitle);
    };

    /**
     * Collections.sort is stable, so entries that compare equal keep the order the filter
     * produced.
     */
    public static void sortMarketList(List list, MarketSortType sort) {
        // A null sort type makes the switch throw NullPointerException.
        switch (sort) {
            case H24_H: Collections.sort(list, h24HighSorter); break;
            case H24_L: Collections.sort(list, h24LowSorter); break;
            case PRICE_H: Collections.sort(list, priceHighSorter); break;
            case PRICE_L: Collections.sort(list, priceLowSorter); break;

            case VOLUME_H: Collections.sort(list, volumeHighSorter); break;
            case VOLUME_L: Collections.sort(list, volumeLowSorter); break;

            case DEF_RANK: Collections.sort(list, defaultRankSorter); break;
            case DEF_RANK_USD: Collections.sort(list, defaultRankUsdSorter); break;

            case DEF_FUTURES: Collections.sort(list, defaultFuturesSorter); break;
            case TIME: Collections.sort(list, timeSorter); break;
            default: break;
        }
    }

    /**
     * Types outside the six cases, including DEF_RANK and TIME, leave the list unsorted.
     */
    public static void sortMarketListSubset(ArrayList list, MarketSortType sort) {
        switch (sort) {
            case H24_H: Collections.sort(list, h24HighSorter); break;
            case H24_L: Collections.sort(list, h24LowSorter); break;
            case PRICE_H: Collections.sort(list, priceHighSorter); break;
            case PRICE_L: Collections.sort(list, priceLowSorter); break;

            // These two volume cases use the Alt comparators, not the ones sortMarketList uses.
            case VOLUME_H: Collections.sort(list, volumeHighSorterAlt); break;
            case VOLUME_L: Collections.sort(list, volumeLowSorterAlt); break;
            default: break;
        }
    }
}

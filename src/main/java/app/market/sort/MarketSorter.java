package app.market.sort;

import com.google.android.material.color.utilities.i_2;

import app.model.DataBundle;
import io.garvotix.exchange.market.helper.MarketSortType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Comparators are shared static instances. Each ordering is chosen only by the integer passed at
 * construction, and the field names are labels.
 */
public final class MarketSorter {
    public static final i_2 defaultRankSorter = new i_2(20);
    public static final IndexComparator h24HighSorter = new IndexComparator(3);
    public static final IndexComparator h24LowSorter = new IndexComparator(4);
    public static final IndexComparator priceHighSorter = new IndexComparator(5);
    public static final IndexComparator priceLowSorter = new IndexComparator(6);
    public static final IndexComparator volumeHighSorter = new IndexComparator(7);
    public static final IndexComparator defaultFuturesSorter = new IndexComparator(0);
    public static final IndexComparator sorterIndex1 = new IndexComparator(1);
    public static final IndexComparator defaultRankUsdSorter = new IndexComparator(2);
    public static final IndexComparator volumeLowSorter = new IndexComparator(8);
    public static final i_2 timeSorter = new i_2(21);
    public static final i_2 sorterIndex22 = new i_2(22);
    public static final i_2 sorterIndex23 = new i_2(23);
    public static final i_2 sorterIndex24 = new i_2(24);
    public static final i_2 sorterIndex25 = new i_2(25);
    public static final i_2 sorterIndex26 = new i_2(26);
    public static final i_2 sorterIndex27 = new i_2(27);
    public static final i_2 volumeHighSorterAlt = new i_2(28);
    public static final i_2 volumeLowSorterAlt = new i_2(29);

    /**
     * Orders search results by their subtitle from A to Z, ignoring case; a missing subtitle goes
     * last.
     */
    public static final Comparator<DataBundle> searchComparator = (first, second) -> {
        if (first.subtitle == null || second.subtitle == null) {
            return first.subtitle == null ? (second.subtitle == null ? 0 : 1) : -1;
        }
        return first.subtitle.compareToIgnoreCase(second.subtitle);
    };

    /**
     * Sorts in place with the stable Collections.sort. Sort types without a case leave the order
     * unchanged. A null sort throws NullPointerException from the switch.
     */
    public static void sortMarketList(List list, MarketSortType sort) {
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
     * Unlike sortMarketList, volume uses the alternate comparators (28 and 29 instead of 7 and 8).
     * Rank, time and futures types leave the order unchanged.
     */
    public static void sortMarketListSubset(ArrayList list, MarketSortType sort) {
        switch (sort) {
            case H24_H: Collections.sort(list, h24HighSorter); break;
            case H24_L: Collections.sort(list, h24LowSorter); break;
            case PRICE_H: Collections.sort(list, priceHighSorter); break;
            case PRICE_L: Collections.sort(list, priceLowSorter); break;

            case VOLUME_H: Collections.sort(list, volumeHighSorterAlt); break;
            case VOLUME_L: Collections.sort(list, volumeLowSorterAlt); break;
            default: break;
        }
    }
}

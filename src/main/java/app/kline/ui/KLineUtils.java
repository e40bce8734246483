/*
 * Converts K-line entities into chart candle entries and separately adjusts a list of entities in
 * place against their predecessors. toCandleEntries maps each item through toCandleEntry and sorts
 * the result. alignCandles walks the list once, carrying the previous element forward.
 */
package app.kline.ui;

import app.chart.model.CandleEntry;

import com.google.android.material.color.utilities.ListOrders;
import com.wk.chart.adapter.AbsAdapter;

import io.garvotix.library.entity.KLineEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class KLineUtils {

    // 转成 K 线对象数据
    public static ArrayList<CandleEntry> toCandleEntries(AbsAdapter.ScaleEntry scaleEntry, List<KLineEntity> data) {
        ArrayList<CandleEntry> entries = new ArrayList<>();
        // The try wraps the whole loop, so the first entity that throws ends conversion; candles
        // built before it are still sorted and returned.
        try {
            for (KLineEntity entity : data) {
                entries.add(toCandleEntry(scaleEntry, entity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 统一排序
        Collections.sort(entries, new ListOrders(19));
        return entries;
    }


    public static CandleEntry toCandleEntry(AbsAdapter.ScaleEntry scaleEntry, KLineEntity item) {
        double open = item.getOpenPrice();
        double high = item.getHighPrice();
        double low = item.getLowPrice();
        double close = item.getClosePrice();
        double volume = item.getVolume();
        // The entity's date value becomes a java.util.Date, read as milliseconds since the epoch.
        return new CandleEntry(scaleEntry, open, high, low, close, volume, new Date(item.getDate()));
    }


    // 按前一根 K 线修正开盘价、收盘价及高低价（最后一根不处理）
    public static void alignCandles(List dataSets) {
        KLineEntity prev = null;
        int size = dataSets.size();
        // prev is the same object stored in the list, so each candle is aligned against its
        // predecessor's already adjusted values. Index 0 is only recorded as prev, and the last
        // index returns before any change.
        for (int i = 0; i < size; i++) {
            if (prev != null) {
                KLineEntity item = (KLineEntity) dataSets.get(i);
                if (i == size - 1) {
                    return;
                } else if (!item.isNoVolume()) {
                    // When prev is neither green nor red, open and close stay as they are, but the
                    // high/low guard below still runs.
                    if (prev.isGreen()) {
                        if (item.isGreen()) {
                            // Example: prev o=10, c=12 and a green item with o=13, c=9 ends with
                            // o=12, capped at prev close, and c=10, raised to prev open.
                            if (item.o > prev.c) {
                                item.o = prev.c;
                            }
                            if (item.c < prev.o) {
                                item.c = prev.o;
                            }
                        } else if (item.isRed()) {
                            if (item.o < prev.o) {
                                item.o = prev.o;
                            }
                            if (item.c > prev.c) {
                                item.c = prev.c;
                            }
                        }
                    } else if (prev.isRed()) {
                        if (item.isRed()) {
                            if (item.c > prev.o) {
                                item.c = prev.o;
                            }
                            if (item.o < prev.c) {
                                item.o = prev.c;
                            }
                        } else if (item.isGreen()) {
                            if (item.o > prev.o) {
                                item.o = prev.o;
                            }
                            if (item.c < prev.c) {
                                item.c = prev.c;
                            }
                        }
                    }

                    // 保护：高低价须包含开盘价和收盘价
                    if (item.isGreen()) {
                        // This guard runs after the open and close edits, so a moved open or close
                        // can push the high up or the low down.
                        if (item.h < item.c) {
                            item.h = item.c;
                        }
                        if (item.l > item.o) {
                            item.l = item.o;
                        }
                    } else {
                        if (item.h < item.o) {
                            item.h = item.o;
                        }
                        if (item.l > item.c) {
                            item.l = item.c;
                        }
                    }
                }
            }
            prev = (KLineEntity) dataSets.get(i);
        }
    }
}

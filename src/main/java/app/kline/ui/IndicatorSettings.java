/*
 * Persists K-line chart settings in the default MMKV store. These are per-indicator on/off flags,
 * two interval values and a JSON list of selected periods. Every read and write goes straight to
 * MMKV with nothing cached in fields, so the shared lazily created instance and any other instance
 * see the same values.
 */
package app.kline.ui;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.util.KTime;
import io.garvotix.exchange.kline.util.MainDrawType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class IndicatorSettings {

    public static IndicatorSettings instance;
    public final String keyPrefix = "indicator_select_";

    public static IndicatorSettings getInstance() {
        if (instance == null) {
            instance= new IndicatorSettings();
        }
        return instance;
    }

    public IndicatorSettings() {
    }

    /**
     * A flag stored under keyPrefix plus the enum name wins. Without one, the default comes from
     * older integer keys. "kline_ma" (default 0) picks MA, BOLL or EMA by value 0, 1 or 2, and
     * "kline_kdj" (default -1) picks MACD, KDJ, RSI or WR by 0 to 3. VOL defaults to true and any
     * other type to false. Example: with nothing stored and "kline_ma" = 1, BOLL is true and MA is
     * false; an unset "kline_kdj" leaves MACD through WR false.
     */
    public boolean isIndicatorSelected(MainDrawType drawType) {
        return MMKV.defaultMMKV().decodeBool(keyPrefix + drawType.name(),
                drawType == MainDrawType.MA ? MMKV.defaultMMKV().decodeInt("kline_ma", 0) == 0 :
                drawType == MainDrawType.BOLL ? MMKV.defaultMMKV().decodeInt("kline_ma", 0) == 1 :
                drawType == MainDrawType.EMA ? MMKV.defaultMMKV().decodeInt("kline_ma", 0) == 2 :
                drawType == MainDrawType.MACD ? MMKV.defaultMMKV().decodeInt("kline_kdj", -1) == 0 :
                drawType == MainDrawType.KDJ ? MMKV.defaultMMKV().decodeInt("kline_kdj", -1) == 1 :
                drawType == MainDrawType.RSI ? MMKV.defaultMMKV().decodeInt("kline_kdj", -1) == 2 :
                drawType == MainDrawType.WR ? MMKV.defaultMMKV().decodeInt("kline_kdj", -1) == 3 :
                drawType == MainDrawType.VOL
        );
    }

    public void setIndicatorSelected(MainDrawType drawType, boolean isSelected) {
        MMKV.defaultMMKV().encode(keyPrefix + drawType.name(), isSelected);
    }

    /**
     * Both interval getters pass a stored int, or 15 when the key is absent, to
     * KTime.getKTimeByTime. This one reads "f_kline_day_time" and getDayTime reads
     * "kline_day_time".
     */
    public static KTime getDefaultDayTime() {
        return KTime.getKTimeByTime(MMKV.defaultMMKV().decodeInt("f_kline_day_time", 15));
    }


    public static KTime getDayTime() {
        return KTime.getKTimeByTime(MMKV.defaultMMKV().decodeInt("kline_day_time", 15));
    }

    public static ArrayList getSelectedPeriods() {
        String json = MMKV.defaultMMKV().decodeString("kline_selected_period_list", "");
        ArrayList<KLineTime> list = new ArrayList<>();
        // A missing key, an empty string or JSON that fails to parse all yield an empty list
        // instead of an exception.
        if (!TextUtils.isEmpty(json)) {
            try {
                Type type = TypeToken.getParameterized(List.class, KLineTime.class).getType();
                list.addAll((Collection) new Gson().fromJson(json, type));
            } catch (JsonSyntaxException e) {
                // 解析失败时返回空列表
            }
        }
        return list;
    }
}

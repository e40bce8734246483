/*
 * Holds the moving-average line settings shared by the chart and the MA settings screen.
 * getMaItems serves a cached list, or else reads JSON from MMKV key config_key_ma, falling back to
 * three presets when nothing is stored or reading fails. The settings screen bumps version and
 * replaces cachedList when the selection changes.
 */
package io.garvotix.exchange.kline.ui.klinebeta

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.kline.ui.entity.MAItem
import app.datetime.JsonUtils

object MaConfig {
    @JvmField
    var version = 0

    @JvmField
    var cachedList: List<MAItem>? = null

    @JvmField
    val configStore = MaConfigCallback()

    @JvmStatic
    fun getMaItems(): List<MAItem> {
        // An empty cached list counts as not loaded, so it is read again from storage on every
        // call.
        if (cachedList != null && cachedList!!.isNotEmpty()) {
            return cachedList!!
        }
        var list: List<MAItem>?
        list = try {
            val json = MMKV.defaultMMKV().decodeString("config_key_ma", null)
            if (TextUtils.isEmpty(json)) {
                defaultMaItems()
            } else {
                JsonUtils.fromJsonList(MAItem::class.java, json)
            }
        } catch (e: Throwable) {
            defaultMaItems()
        }
        cachedList = list
        return list!!
    }

    @JvmStatic
    fun defaultMaItems(): List<MAItem> {
        return listOf(
            MAItem("MA1", 5, -1556299, true),
            MAItem("MA2", 10, -1066741, true),
            MAItem("MA3", 30, -10501161, true)
        )
    }

    /**
     * Six candidate lines, each with only a name and a colour. Each call builds new instances, so
     * callers can change them without touching the presets.
     */
    @JvmStatic
    fun allMaItems(): List<MAItem> {
        return listOf(
            MAItem("MA1", color = -1556299),
            MAItem("MA2", color = -1066741),
            MAItem("MA3", color = -10501161),
            MAItem("MA4", color = -12850857),
            MAItem("MA5", color = -3900709),
            MAItem("MA6", color = -16764441)
        )
    }
}

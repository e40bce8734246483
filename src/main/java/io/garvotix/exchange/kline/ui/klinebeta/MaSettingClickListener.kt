/*
 * One click listener for the MA settings screen, with the constructor's type picking the action.
 * Type 0 closes the screen, type 1 saves the checked items and closes, and any other value resets
 * the list to the presets without saving.
 */
package io.garvotix.exchange.kline.ui.klinebeta

import android.view.View
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.kline.ui.entity.MAItem
import app.datetime.JsonUtils

class MaSettingClickListener(
    private val activity: KLineMASettingActivity,
    private val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.finish()
            }

            1 -> {
                val checkedItems =
                    (activity.adapterLazy.value!!.data as List<MAItem>).filter { it.isChecked }
                // Selections are compared by their JSON. Only on a change are version bumped, the
                // cache replaced and the JSON stored, so confirming an unchanged selection leaves
                // version as it was.
                if (JsonUtils.toJson(checkedItems) != JsonUtils.toJson(MaConfig.cachedList)) {
                    MaConfig.version++
                    MaConfig.cachedList = checkedItems
                    MMKV.defaultMMKV().encode("config_key_ma", JsonUtils.toJson(checkedItems))
                }
                activity.finish()
            }

            else -> {
                // Presets are matched by name. MA1–MA3 come back checked with the preset colour
                // and value, while MA4–MA6 stay as allMaItems builds them. Nothing is stored until
                // the user confirms with type 1.
                val adapter = activity.adapterLazy.value!!
                val allItems = MaConfig.allMaItems()
                for (item in allItems) {
                    val preset = MaConfig.defaultMaItems().find { it.name == item.name }
                    if (preset != null) {
                        item.isChecked = true
                        item.color = preset.color
                        item.value = preset.value
                    }
                }
                adapter.setList(allItems)
            }
        }
    }
}

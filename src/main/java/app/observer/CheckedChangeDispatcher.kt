/*
 * Routes checkbox toggles to one of two behaviours picked by type. Type 0 hands the event and its
 * consent item to the consent view holder's handler. Any other type keeps a moving-average item's
 * checked flag and value in step with its text field. owner and payload are cast to the types each
 * branch expects, so a mismatched pair throws ClassCastException on the first toggle.
 */
package app.observer

import android.widget.CompoundButton
import android.widget.EditText
import com.ixrerex.defaultui.view.ConsentListAdapter
import com.ixrerex.sdk.consent.IxrerexConsentItem
import io.garvotix.exchange.kline.ui.adapter.MASettingAdapter
import io.garvotix.exchange.kline.ui.entity.MAItem

class CheckedChangeDispatcher(
    val type: Int,
    val owner: Any,
    val payload: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                val viewHolder = owner as ConsentListAdapter.ConsentViewHolder
                val consentItem = payload as IxrerexConsentItem
                ConsentListAdapter.ConsentViewHolder.onConsentChecked(viewHolder, consentItem, buttonView, isChecked)
            }

            else -> {
                val maItem = owner as MAItem
                val editText = payload as EditText
                val default_index = MASettingAdapter.DEFAULT_INDEX
                maItem.isChecked = isChecked
                if (maItem.isChecked) {
                    // Checking an item whose value is 0 sets it to 1, shows "1" and puts the
                    // cursor after it. A nonzero value is kept. Unchecking always resets the value
                    // to 0 and empties the field.
                    if (maItem.value == 0) {
                        maItem.value = 1
                        editText.setText("1")
                        editText.setSelection(1)
                    }
                } else {
                    maItem.value = 0
                    editText.setText("")
                }
            }
        }
    }
}

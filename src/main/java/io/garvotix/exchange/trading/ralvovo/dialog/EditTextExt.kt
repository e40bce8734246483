package io.garvotix.exchange.trading.ralvovo.dialog

import android.widget.EditText
import io.garvotix.exchange.utils.Utils

/** The text typed so far, "" when there is none. */
fun EditText.getTextString(): String = text?.toString().orEmpty()

/** Closes the soft keyboard that this field opened. */
fun EditText.hideKeyboard() {
    Utils.hideKeyBoard(this)
}

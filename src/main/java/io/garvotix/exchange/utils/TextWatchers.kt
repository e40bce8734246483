package io.garvotix.exchange.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Adds a watcher that runs [action] after every text change and returns it, so it can be removed
 * again with removeTextChangedListener.
 */
inline fun TextView.afterTextChanged(crossinline action: (Editable?) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            action(s)
        }
    }
    addTextChangedListener(watcher)
    return watcher
}

/*
 * Builds a DialogMinMaxError whose arguments carry the given text under the key "content".
 */
package io.garvotix.exchange.dashboard.buysell.alert

import android.os.Bundle

object MinMaxErrorDialogFactory {

    fun create(content: String): DialogMinMaxError {
        val args = Bundle().apply {
            putString("content", content)
        }
        return DialogMinMaxError().apply {
            arguments = args
        }
    }

}

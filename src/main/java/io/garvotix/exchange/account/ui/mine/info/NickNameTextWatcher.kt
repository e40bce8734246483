package io.garvotix.exchange.account.ui.mine.info

import android.text.Editable
import android.view.View
import search.clear.SimpleTextWatcher

/**
 * Checks a nickname field as it is typed: index 0 the nickname (1 to 20 characters), index 1 the
 * English nickname, which must also pass [DialogSetNickName.checkEn]. A bad value shows the
 * field's error line until it is fixed.
 */
class NickNameTextWatcher(val dialog: DialogSetNickName, val index: Int) : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString() ?: ""
        when (index) {
            0 -> dialog.binding.tvOk.isEnabled = text.isNotEmpty() && text.length <= 20
            else -> {
                val valid = text.isEmpty() || DialogSetNickName.checkEn(text)
                dialog.binding.tvEnNicknameErrorTips.visibility = if (valid) View.GONE else View.VISIBLE
            }
        }
    }
}

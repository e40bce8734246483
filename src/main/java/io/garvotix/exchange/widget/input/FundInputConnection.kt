/*
 * Wraps the keyboard's input connection for the fund amount field so that committed text and
 * backspaces pass through one filter before they reach the editor. Typed text loses a "$" and
 * everything after it unless it starts with "$". Single-character deletes are replayed as DEL key
 * events. Those DEL presses are swallowed while the amount field holds at most one character.
 */
package io.garvotix.exchange.widget.input

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import io.garvotix.exchange.dashboard.buysell.fund.AddFundFragment

class FundInputConnection(
    private val editText: ExtendFundEditText,
    target: InputConnection?
) : InputConnectionWrapper(target, false) {
    override fun commitText(text: CharSequence, newCursorPosition: Int): Boolean {
        editText.commitTextListener?.run {

        }
        var text = text

        // "12$" becomes "12"; "5" is committed as is; text already starting with "$" is kept
        // whole.
        if (text.toString().contains("$") && !text.toString().startsWith("$")) {
            text = text.subSequence(0, text.toString().indexOf("$"))
        }

        return super.commitText(text, newCursorPosition)
    }

    override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
        // 单个字符的退格改为发送 DEL 按键事件
        if (beforeLength == 1 && afterLength == 0) {
            // The up event is only sent if the down event was accepted, and the result is true
            // only when both were.
            return sendKeyEvent(
                KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            ) && sendKeyEvent(
                KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
            )
        }
        return super.deleteSurroundingText(beforeLength, afterLength)
    }

    /*
    禁止退格 $ 的退格
    */ override fun sendKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
            editText.commitTextListener?.let {
                val fragment = it as AddFundFragment
                // Returning true reports the key as handled without forwarding it, so a
                // one-character or empty amount is never shortened; "$5" still loses its last
                // digit.
                if (fragment.binding.etAmount.text.toString().length <= 1) {
                    return true
                }
            }
        }
        return super.sendKeyEvent(event)
    }

}

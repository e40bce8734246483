/*
 * Recomputes the withdraw button after each amount edit: it is enabled only when chain data
 * exists, withdrawal isn't greyed out, and both the amount and address fields are non-empty.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw

import android.text.Editable
import android.text.TextUtils
import search.clear.SimpleTextWatcher

class WithdrawAmountTextWatcher(val fragment: WithdrawMwcCoinFragment ) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        //1、要校验是否支持提现
        val canWithdraw = null != fragment.chainData && !fragment.chainData!!.isGreyWithdrawButton
        //2、激活/禁用提交按钮
        fragment.binding.btnWithdraw.isEnabled = canWithdraw && !TextUtils.isEmpty(s.toString())
                        && !TextUtils.isEmpty(fragment.binding.etWithdrawAddress.text.toString())
    }

}

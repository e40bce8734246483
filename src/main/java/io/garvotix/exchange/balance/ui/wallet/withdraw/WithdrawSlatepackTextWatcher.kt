/*
 * After each edit of the response slatepack, shows the format error only for non-empty text not
 * wrapped in the BEGINSLATEPACK. and ENDSLATEPACK. markers. It also recomputes the withdraw button
 * from chain state, the response text, both fetched slatepack fields and the fetched status.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw

import android.text.Editable
import android.text.TextUtils
import android.view.View
import io.garvotix.exchange.balance.entity.WithdrawSlatepackInfo
import search.clear.SimpleTextWatcher

class WithdrawSlatepackTextWatcher(val fragment: WithdrawMwcCoinFragment ) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        val addressStr = s?.toString()
        //1、校验格式
        val noValue = null == addressStr || 0 == addressStr.length
        // Empty text counts as well formed so that no error shows, but the button check below
        // still requires non-empty text.
        val slatepackStartWith =
            if (noValue) true else (
                    addressStr!!.startsWith("BEGINSLATEPACK.") &&
                            addressStr.endsWith("ENDSLATEPACK.")
                    )
        fragment.binding.tvResponseError.visibility = if (noValue || slatepackStartWith) View.GONE else View.VISIBLE
        //2、激活/禁用提交按钮
        val result = fragment.withdrawMwcViewModel.slatepackInfo.value
        val status = (result?.data as WithdrawSlatepackInfo?)?.status
        // While the fetched status is "initiating", the button stays disabled whatever was typed.
        fragment.binding.btnWithdraw.isEnabled =
            //2.1要校验是否支持提现
            null != fragment.chainData && !fragment.chainData!!.isGreyWithdrawButton
            && slatepackStartWith && !TextUtils.isEmpty(addressStr)
            && !TextUtils.isEmpty(fragment.binding.tvSlatepackInfo.text.toString())
            && !TextUtils.isEmpty(fragment.binding.tvSlatepackDetail.text.toString()) && "initiating" != status
    }

}

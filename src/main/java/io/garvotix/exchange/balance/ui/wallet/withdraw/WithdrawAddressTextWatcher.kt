/*
 * Checks the withdrawal address after each edit against the fragment's chain regex, showing the
 * inline error only for a non-empty mismatch, and recomputes the withdraw button, which the other
 * watchers in this package also set from their own conditions.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw

import android.text.Editable
import android.text.TextUtils
import android.view.View
import io.garvotix.exchange.databinding.FragmentWithdrawMwcBinding
import search.clear.SimpleTextWatcher
import java.util.regex.Pattern

class WithdrawAddressTextWatcher(
    val fragment: WithdrawMwcCoinFragment,
    val binding: FragmentWithdrawMwcBinding ) : SimpleTextWatcher() {

    override fun afterTextChanged(s: Editable?) {
        var enable = true
        //1、地址格式错误
        val regex = fragment.chainData?.regex
        // With no chain data or no regex, every address passes this check, so the error stays
        // hidden.
        val addressFormatOk = if (null != fragment.chainData && null != regex) {
            val pattern = Pattern.compile(regex)
            pattern.matcher(s.toString()).matches()
        } else true
        binding.tvAddressError.visibility =
            if (addressFormatOk || TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
        //3、要校验是否支持提现
        val canWithdraw = null != fragment.chainData && !fragment.chainData!!.isGreyWithdrawButton
        //2、激活/禁用提交按钮
        fragment.binding.btnWithdraw.isEnabled =  addressFormatOk && canWithdraw
                && !TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(fragment.binding.etAmount.text.toString())
    }

}

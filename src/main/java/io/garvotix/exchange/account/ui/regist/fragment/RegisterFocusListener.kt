/*
 * Watches focus on the invite code field of either the phone register fragment (type 0) or the SSO
 * account fragment (any other type). On each focus change it copies the field's text into the
 * fragment's viewModel.resultLiveData. When the field loses focus while holding text, it passes
 * that text to viewModel.requestSmsCode. In every other case it calls showRefundRate(null).
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.text.TextUtils
import android.view.View
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment

class RegisterFocusListener(val fragment: GTFragment, val type: Int) : View.OnFocusChangeListener {

    // Mirrors the invite code into the view model and checks it once the field loses focus
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val phone = fragment as PhoneRegisterFragment
                // setValue runs on every focus change, gained or lost, so the LiveData holds the
                // current text before any request starts.
                phone.viewModel.resultLiveData.setValue(phone.binding.etRecommend.getText().toString())

                // Both conditions must hold for a request to be sent. Gaining focus, or leaving an
                // empty field, takes the showRefundRate(null) branch instead.
                if (!hasFocus && !TextUtils.isEmpty(phone.binding.etRecommend.getText())) {
                    phone.viewModel.requestSmsCode(phone.binding.etRecommend.getText().toString())
                } else phone.showRefundRate(null)
            }
            else -> {
                val sso = fragment as SsoCreateAccountFragment
                sso.viewModel.resultLiveData.setValue(sso.binding.etRecommend.getText().toString())
                if (!hasFocus && !TextUtils.isEmpty(sso.binding.etRecommend.getText())) {
                    sso.viewModel.requestSmsCode(sso.binding.etRecommend.getText().toString())
                } else sso.showRefundRate(null)
            }
        }
    }
}

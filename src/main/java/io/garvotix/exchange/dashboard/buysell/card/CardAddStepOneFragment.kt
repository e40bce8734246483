/*
 * The first step of adding a card collects the cardholder's first and last name, the card number,
 * the expiry and the security code. One combined text stream keeps the confirm button enabled only
 * while every field holds text. Taps on confirm and on the expiry field go to the dispatchers
 * built with codes 24 and 22, and both receive this fragment. The binding is assigned in
 * onCreateView, and every later step reads it, so nothing here may run before the view is created.
 */
package io.garvotix.exchange.dashboard.buysell.card

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentCardAddStepOneBinding
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function5
import java.util.concurrent.TimeUnit

class CardAddStepOneFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCardAddStepOneBinding

    private var index = 0
    private var count = 0

    /** The picked expiry year, e.g. 2027; 0 until one is picked. */
    var year = 0

    /** The picked expiry month, 1 to 12; 0 until one is picked. */
    var month = 0

    companion object {
        /**
         * Java callers reach this factory as newInstance(), and it always returns a new fragment
         * with no arguments.
         */
        @JvmName("newInstance")
        operator fun invoke(): CardAddStepOneFragment {
            return CardAddStepOneFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is stored before the root is returned, so it is ready when onViewCreated
        // runs.
        return FragmentCardAddStepOneBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of the five inputs recolours its container when focus changes: #201F24 while
        // focused and #33DDDDDD otherwise, which is a colour with 0x33 alpha. The four listeners
        // below repeat this pattern for their own fields.
        binding.etFirstName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.inputFirstName.setBackgroundColor(Color.parseColor("#201F24"))
            } else {
                binding.inputFirstName.setBackgroundColor(Color.parseColor("#33DDDDDD"))
            }
        }

        binding.etLastName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.inputLastName.setBackgroundColor(Color.parseColor("#201F24"))
            } else {
                binding.inputLastName.setBackgroundColor(Color.parseColor("#33DDDDDD"))
            }
        }

        binding.etCardNum.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.inputCardNum.setBackgroundColor(Color.parseColor("#201F24"))
            } else {
                binding.inputCardNum.setBackgroundColor(Color.parseColor("#33DDDDDD"))
            }
        }

        binding.etExpiration.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.inputExpiration.setBackgroundColor(Color.parseColor("#201F24"))
            } else {
                binding.inputExpiration.setBackgroundColor(Color.parseColor("#33DDDDDD"))
            }
        }

        binding.etSecurityCode.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.inputSecurityCode.setBackgroundColor(Color.parseColor("#201F24"))
            } else {
                binding.inputSecurityCode.setBackgroundColor(Color.parseColor("#33DDDDDD"))
            }
        }

        // combineLatest emits only once each of the five streams has emitted. After that it
        // recomputes on every edit to any field, so the button follows the latest text of all
        // five.
        Observable.combineLatest(
                app.rx.binding.TextViewObservables.textChanges(binding.etFirstName),
                app.rx.binding.TextViewObservables.textChanges(binding.etLastName),
                app.rx.binding.TextViewObservables.textChanges(binding.etCardNum),
                app.rx.binding.TextViewObservables.textChanges(binding.etExpiration),
                app.rx.binding.TextViewObservables.textChanges(binding.etSecurityCode),
                Function5<Any, Any, Any, Any, Any, Boolean> { firstName, lastName, cardNum, expiration, securityCode ->
                    val expirationText = binding.etExpiration.text.toString()
                    // The result is true only if all five values are non-empty. For example, a
                    // filled form with an empty security code yields false, and confirm is
                    // disabled.
                    !TextUtils.isEmpty(firstName as CharSequence) &&
                            !TextUtils.isEmpty(lastName as CharSequence) &&
                            !TextUtils.isEmpty(cardNum as CharSequence) &&
                            !TextUtils.isEmpty(expiration as CharSequence) &&
                            !TextUtils.isEmpty(securityCode as CharSequence) &&
                            !TextUtils.isEmpty(expirationText)
                }).observeOn(AndroidSchedulers.mainThread()).subscribe { binding.btnConfirm.isEnabled = it }
        // Only the first tap in each 300 ms window is handled, so rapid taps cannot queue several
        // step-two transitions. The details are checked, then step two opens on top with them.
        // Errors on this stream are ignored.
        rxview.ViewClicks.clicks(binding.btnConfirm).throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe(app.dispatch.ActionConsumer(this, 24), {})

        // The expiry is picked from a month and year picker, not typed.
        binding.etExpiration.setOnClickListener(app.register.reset.ClickDispatcher(this, 22))
        // 限制输入长度
        binding.etCardNum.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(19))
        // The card number accepts up to 19 characters and the security code up to 3. Longer input
        // is cut off as it is typed.
        binding.etSecurityCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))

        val checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
    }


}

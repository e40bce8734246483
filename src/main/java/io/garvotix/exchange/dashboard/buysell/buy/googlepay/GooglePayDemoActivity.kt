package io.garvotix.exchange.dashboard.buysell.buy.googlepay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.googlepay.GooglePayClickListener
import app.googlepay.GooglePayHelper
import com.ascendex.exchange.R
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActGooglePayDemoBinding
import toast.ToastUtils

/**
 * Tries Google Pay on its own: the first button asks whether Google Pay can pay on this device,
 * which enables the second; the second opens the payment sheet for a token amount and reports
 * whether a payment was authorised.
 */
class GooglePayDemoActivity : BaseActivity() {

    lateinit var binding: ActGooglePayDemoBinding

    lateinit var mPaymentsClient: PaymentsClient

    /** The request code the payment sheet's result comes back under. */
    val loadPaymentDataRequestCode = 991

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActGooglePayDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mPaymentsClient = GooglePayHelper.createPaymentsClient(this)
        binding.firstButton.setOnClickListener(GooglePayClickListener(this, 1))
        binding.secondButton.setOnClickListener(GooglePayClickListener(this, 0))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != loadPaymentDataRequestCode) return
        // The pay button takes clicks again whatever the outcome.
        binding.secondButton.isClickable = true
        val paymentData = if (resultCode == Activity.RESULT_OK) PaymentData.getFromIntent(data) else null
        ToastUtils.showShort(
            getString(if (paymentData != null) R.string.dashboard3_google_pay_paid else R.string.dashboard3_google_pay_not_paid)
        )
    }
}

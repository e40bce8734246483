/*
 * Shows the outcome of a passive-income deposit. onCreate reads the success flag: true shows the
 * success icon and title and formats the amount into the message, false shows the failure icon and
 * title and appends a tappable support line. Both outcomes then wire the two buttons to the same
 * click listener class with different indices.
 */
package io.garvotix.exchange.dashboard.earn.ui.passiveincome

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import app.bind.callback.TypedClickableSpan
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityPassiveIncomeModalResultBinding

/**
 * Outcome of a passive-income deposit ("success" and "amount" extras). A failure offers a link to
 * a support ticket; "Earn more" starts a new deposit and "Done" closes the result.
 */
class PassiveIncomeModalResultActivity : BaseActivity() {

    lateinit var binding: ActivityPassiveIncomeModalResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPassiveIncomeModalResultBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null intent or a missing extra both read as false, so the failure screen is the
        // default.
        val success = intent?.getBooleanExtra(KEY_SUCCESS, false) ?: false
        if (success) {
            binding.ivResult.setImageResource(R.drawable.svg_result_success)
            binding.tvResultTitle.text = getString(R.string.app_balance_deposit_success)
            // A missing amount extra puts an empty string into the success message.
            binding.tvResultContent.text = getString(
                R.string.dashboard2_passive_income_success,
                intent?.getStringExtra(KEY_AMOUNT).orEmpty()
            )
        } else {
            binding.ivResult.setImageResource(R.drawable.svg_result_failed)
            binding.tvResultTitle.text = getString(R.string.app_balance_status_failed)
            // The support line opens a support ticket (TypedClickableSpan kind 6).
            val support = getString(R.string.dashboard2_contact_support)
            // The message and the support text are joined by one space. The span then covers
            // exactly the support suffix: with a 30-character message and 15-character support
            // text the total is 46 and the span runs from 31 to 46.
            val text = SpannableString(getString(R.string.dashboard2_passive_income_failed) + " " + support)
            text.setSpan(TypedClickableSpan(this, 6), text.length - support.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvResultContent.text = text
            // Without LinkMovementMethod the TextView would not pass taps to the clickable span.
            binding.tvResultContent.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.btnEarnMore.setOnClickListener(PassiveIncomeModalResultClickListener(this, 0))
        binding.btnDone.setOnClickListener(PassiveIncomeModalResultClickListener(this, 1))
    }

    companion object {
        /**
         * These keys match the extras that finishWithPayment in the preview screen puts.
         */
        const val KEY_SUCCESS = "success"
        const val KEY_AMOUNT = "amount"
    }
}

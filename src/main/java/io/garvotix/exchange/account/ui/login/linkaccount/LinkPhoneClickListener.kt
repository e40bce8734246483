/*
 * Click listener for the link-phone-account fragment that acts on the index it was built with.
 * Index 0 opens the country search screen for a result, and 1 opens the phone password reset
 * screen. Any other index checks the country code and then the phone number in the fragment's
 * asdPhone view, and calls startVerification only when both pass.
 */
package io.garvotix.exchange.account.ui.login.linkaccount

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.datetime.PhoneValidator
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.account.ui.regist.FindPasswordActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent

class LinkPhoneClickListener(val fragment: LinkPhoneAccountFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                // The picked country comes back to the fragment's onActivityResult under request
                // code 102.
                fragment.startActivityForResult(
                    Intent(
                        fragment.activity,
                        SearchCountryActivity::class.java
                    ), 102
                )
            }

            1 -> {
                FindPasswordActivity.start(
                    fragment.requireActivity(),
                    RegisterContent.RegisterType.PHONE_RESET
                )
            }

            else -> {
                var isVerificationReady = true
                // "——" is shown while no country has been picked
                if (TextUtils.isEmpty(fragment.binding.asdPhone.tvCountryCode.text.toString())
                    || TextUtils.equals(
                        fragment.binding.asdPhone.tvCountryCode.text.toString(),
                        "——"
                    )
                ) {
                    fragment.binding.asdPhone.showError(
                        fragment.resources.getString(R.string.app_input_country_region),
                    )
                    // Returning here reports only the missing country and leaves the phone field
                    // unchecked.
                    return
                }

                val phone = fragment.binding.asdPhone.edContent.text.toString()
                // The trim predicate drops spaces and control characters, so a number of only
                // blanks counts as empty. It gets focus and refreshed help text, not an error
                // message.
                if (phone.trim { it <= ' ' }.isEmpty()) {
                    fragment.binding.asdPhone.edContent.requestFocus()
                    fragment.binding.asdPhone.refreshHelpText()
                    isVerificationReady = false
                } else if (!PhoneValidator.isValid(phone)) {
                    val errorMessage = fragment.getString(R.string.app_login_enter_valid_phone)
                    fragment.binding.asdPhone.edContent.requestFocus()
                    fragment.binding.asdPhone.showError(errorMessage)
                    isVerificationReady = false
                } else {
                    fragment.binding.asdPhone.refreshHelpText()
                }

                // Only the last else branch leaves this true.
                if (isVerificationReady) {
                    fragment.startVerification()
                }
            }
        }
    }

}

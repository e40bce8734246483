/*
 * Handles clicks for CardAddStepTwoFragment by kind: 0 starts card tokenisation from the card
 * details in the fragment arguments, 1 hides the keyboard, and any other value opens country
 * search.
 */
package io.garvotix.exchange.dashboard.buysell.card

import android.content.Intent
import android.view.View
import com.checkout.android_sdk.Request.CardTokenisationRequest
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.utils.Utils

class StepTwoClickListener(private val fragment: CardAddStepTwoFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // For kinds other than 0 or 1, the picked country returns to the fragment's
        // onActivityResult under request code 102.
        when (kind) {
            0 -> {
                fragment.showProgressbarLoading()
                // toString() on a missing argument yields the text "null" instead of throwing, so
                // the request is still built and sent.
                val request = CardTokenisationRequest(fragment.arguments?.getString("card_num").toString(),
                    "", fragment.arguments?.getString("expiry_month").toString(),
                    fragment.arguments?.getString("expiry_year").toString(),
                    fragment.arguments?.getString("card_cvv").toString(),
                    null, null)
                fragment.apiClient.generateToken(request)
            }
            1 -> Utils.hideKeyBoard(fragment.requireActivity())
            else -> fragment.startActivityForResult(Intent(fragment.requireActivity(),
                SearchCountryActivity::class.java), 102)
        }
    }
}

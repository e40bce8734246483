/*
 * The second step collects the billing zip code, city and country, with the country picked in
 * SearchCountryActivity and returned under request code 102. Confirm is enabled only while all
 * three fields hold text. Its click is handled by StepTwoClickListener, and tokens from the
 * Checkout API client are delivered to TokenGeneratedCallback. checkoutViewModel and apiClient are
 * lateinit and are assigned in onViewCreated, so they must not be read before the view is created.
 */
package io.garvotix.exchange.dashboard.buysell.card

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Utils.Environment
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentCardAddStepTwoBinding
import io.garvotix.exchange.home.ui.checkout.viewmodel.CheckoutViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3

class CardAddStepTwoFragment : BaseFragment() {

    lateinit var binding: FragmentCardAddStepTwoBinding
    lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Null until a country is picked, and set only by a successful result for request 102.
     */
    var country: Country? = null
    lateinit var apiClient: CheckoutAPIClient

    companion object {
        @JvmName("newInstance")
        operator fun invoke(): CardAddStepTwoFragment {
            return CardAddStepTwoFragment()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request started by the country field with RESULT_OK is handled. A cancelled
        // pick leaves the country and the field unchanged.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK but no data or no "country" extra, the !! throws a
            // NullPointerException.
            country = data?.getParcelableExtra<Country>("country")!!
            // Setting this text also feeds the countryRegion stream below, so picking a country
            // can enable confirm.
            binding.etCountryRegion.setText(country?.en)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentCardAddStepTwoBinding.inflate(layoutInflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so this fragment shares one instance with
        // other fragments of the same activity.
        checkoutViewModel = ViewModelProvider(requireActivity()).get(CheckoutViewModel::class.java)
        Observable.combineLatest(app.rx.binding.TextViewObservables.textChanges(binding.etZipCode), app.rx.binding.TextViewObservables.textChanges(binding.etCity),
            app.rx.binding.TextViewObservables.textChanges(binding.etCountryRegion),
            Function3<Any, Any, Any, Boolean> { zipCode, city, countryRegion ->
                !TextUtils.isEmpty(zipCode as CharSequence) && !TextUtils.isEmpty(city as CharSequence) && !TextUtils.isEmpty(countryRegion as CharSequence)
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.btnConfirm.isEnabled = it }

        // The card goes to tokenisation; with its token the card is registered with the address.
        binding.btnConfirm.setOnClickListener(StepTwoClickListener(this, 0))

        binding.rootLayout.setOnClickListener {
            // Tapping outside the form pops this fragment. If there is no base activity, nothing
            // happens.
            getBaseActivity()?.popFragment()
        }
        binding.etCountryRegion.setOnClickListener {
            val intent = Intent(requireContext(), SearchCountryActivity::class.java)
            startActivityForResult(intent, 102)
        }

        // 限制输入长度
        binding.etZipCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        // The client runs in the live environment, and the listener is attached before any token
        // request can be made from the confirm button.
        apiClient = CheckoutAPIClient(requireContext(), "YOUR_CHECKOUT_PUBLIC_KEY", Environment.LIVE)
        apiClient.setTokenListener(TokenGeneratedCallback(this))
    }

}

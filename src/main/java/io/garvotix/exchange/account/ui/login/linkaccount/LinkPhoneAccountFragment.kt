/*
 * Links a phone account to a token id passed in the fragment arguments, using the phone number,
 * dial code and password entered here. Once GTFragment delivers a verification result to
 * onVerifyResult, the fields are packed into a request map and handed to the activity-scoped
 * RegisterViewModel. Its registerLiveData then drives the loading state and the success or error
 * dialog, and its initLiveData can supply a default country. The dial code is shared state:
 * initCountryCode, selectCountry and the event handler set it, and both the password hash and the
 * saved last account read it.
 */
package io.garvotix.exchange.account.ui.login.linkaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jakewharton.rxbinding3.widget.textChanges

import event.CountryCodeEvent as LoginPhoneCountryCodeEvent

import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FmSsoLoginLinkPhoneAccountBinding
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.Utils
import io.garvotix.library.core.language.LanguageUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import app.loadstate.LoadResult

import app.auth.session.UserSession

class LinkPhoneAccountFragment : GTFragment() {
    lateinit var binding: FmSsoLoginLinkPhoneAccountBinding
    lateinit var registerViewModel: RegisterViewModel
    /**
     * Stays null until a country is chosen or a stored prefix is read; a null value is sent and
     * hashed as an empty string.
     */
    private var dialCode: String? = null
    /**
     * Empty when the argument is missing; it is sent unchanged with the link request.
     */
    private lateinit var ascendexTokenId: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmSsoLoginLinkPhoneAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Clears the password whenever the fragment stops, so it is not still filled in when the
        // user comes back.
        binding.asdPwd.edContent.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ascendexTokenId = arguments?.getString("ascendexTokenId") ?: ""
        binding.asdPhone.setOnChooseCountry(LinkPhoneClickListener(this, 0))
        binding.tvFindPwd.setOnClickListener(LinkPhoneClickListener(this, 1))
        // The link button is enabled only while both phone and password are filled in
        Observable.combineLatest(
            binding.asdPhone.edContent.textChanges(),
            binding.asdPwd.edContent.textChanges(),
            BiFunction<CharSequence, CharSequence, Boolean> { u, pwd ->
                return@BiFunction !TextUtils.isEmpty(u) && !TextUtils.isEmpty(pwd)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.btnLinkAccount.isEnabled = it
            }
        binding.btnLinkAccount.setOnClickListener(LinkPhoneClickListener(this, 2))
        // Scoped to the activity, so other fragments in the same activity share this instance and
        // its LiveData.
        registerViewModel = ViewModelProvider(requireActivity()).get(RegisterViewModel::class.java)
        registerViewModel.registerLiveData.observe(viewLifecycleOwner, Observer {
            // Runs for every result before the branch, so the loading state changes even when the
            // result is neither success nor error.
            updateLoading(it, true)
            when {
                it.isSuccess -> {
                    showSuccessDialog()
                    // The success payload is cast to User, so a successful result must carry a
                    // User.
                    UserSession.saveLastAccount(
                        dialCode,
                        binding.asdPhone.getText(), (it.data as User).areaCode
                    )
                }
                it.isError -> {
                    dismissDialog()
                }
            }
        })
        registerViewModel.initLiveData.observe(viewLifecycleOwner,
            Observer<LoadResult<Country?>> {
                // Only non-null successful results change the country; failures keep the current
                // code.
                if (it != null && it.isSuccess) {
                    selectCountry(it.data)
                }
            })
        // Must run after registerViewModel is assigned, because it may call loadInitData.
        initCountryCode()
    }

    override fun onVerifyResult(result: JSONObject) {
        // Copies the verification parameters into a mutable map so the account fields can be
        // added.
        val map = HashMap(GTFragment.toGeetestParams(result))
        val pwd = binding.asdPwd.text
        val phone = binding.asdPhone.edContent.text.toString().trim()
        map["ascendexTokenId"] = ascendexTokenId
        map["phone"] = phone
        map["dialCode"] = dialCode ?: ""

        try {
            // The hash input is the dial code followed by the phone, e.g. dial code 1 and phone
            // 5550100 give 15550100.
            val hashedPwd = EncryptionUtil.getHashedPwd((dialCode ?: "") + phone, pwd)
            map["hashedPwd"] = hashedPwd
            val encryptedPwd = EncryptionUtil.rsaEncrypt(pwd)
            map["encryptedPwd"] = encryptedPwd
        } catch (e: Exception) {
            e.printStackTrace()
            BMApplication.logException(e)
        }

        val deviceId = Utils.getDeviceId(context)
        map["deviceId"] = deviceId
        registerViewModel.submitRegister(map)
    }

    private fun initCountryCode() {
        // A stored prefix wins. Without one, a Simplified Chinese locale selects the Chinese
        // country at once, and any other locale loads a country asynchronously through
        // initLiveData.
        if (!UserSession.hasLastAccountPrefix()) {
            if (LanguageUtil.isSimplifiedChinese()) {
                selectCountry(Country.createChineseCountry())
            } else {
                registerViewModel.loadInitData()
            }
        } else {
            val prefix = UserSession.getLastAccountPrefix()
            binding.asdPhone.tvCountryCode.text = prefix
            dialCode = prefix
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginPhoneCountryCode(event: LoginPhoneCountryCodeEvent) {
        initCountryCode()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request code 102 are used; a missing intent or extra gives null,
        // which selectCountry ignores.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            selectCountry(data?.getParcelableExtra("country"))
        }
    }

    private fun selectCountry(country: Country?) {
        if (country == null) {
            return
        }
        dialCode = country.dialCode
        binding.asdPhone.tvCountryCode.text = country.dialCode
        // Runs after the new code is shown, so the help text matches the selected country.
        binding.asdPhone.refreshHelpText()
    }
}

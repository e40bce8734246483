/*
 * Lets a user link an external sign-in token to an existing email or username account. The user
 * enters the account and password, passes a captcha-style check and submits through a shared
 * `RegisterViewModel`. `onViewCreated` reads the token and optional email from arguments, wires
 * buttons and keeps the link button enabled only while both fields have text. `GTFragment` then
 * calls `onVerifyResult` with the captcha result, which becomes the base of the submitted
 * parameters. The view model's result drives the success dialog and remembers the account.
 */
package io.garvotix.exchange.account.ui.login.linkaccount

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding2.widget.RxTextView
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FmSsoLoginLinkEmailAccountBinding
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import org.json.JSONObject
import app.auth.session.UserSession

class LinkEmailAccountFragment : GTFragment() {
    /**
     * Set from arguments in `onViewCreated`, and becomes "" when the argument is absent.
     */
    lateinit var ascendexTokenId: String
    /**
     * A non-empty value means the account is preset and not editable.
     */
    var email: String? = null
    lateinit var registerViewModel: RegisterViewModel
    lateinit var binding: FmSsoLoginLinkEmailAccountBinding

    override fun onVerifyResult(jsonResult: JSONObject?) {
        // The captcha result forms the base map, and the account fields are added on top. A key
        // with the same name is overwritten.
        val geeTestParams = GTFragment.toGeetestParams(jsonResult)
        val password = binding.asdEdited.getText()
        val emailOrUsername = binding.asdEditedEmail.getText().trim().toString().lowercase()
        val params = HashMap(geeTestParams)
        params["ascendexTokenId"] = ascendexTokenId
        params["emailOrUsername"] = emailOrUsername
        // The hash takes the normalized account as well as the password, so both must match what
        // the server expects.
        params["hashedPwd"] = EncryptionUtil.getHashedPwd(emailOrUsername, password)
        try {
            // If encryption throws, the error is logged and `encryptedPwd` is left out, yet the
            // request is still submitted.
            params["encryptedPwd"] = EncryptionUtil.rsaEncrypt(password)
        } catch (e: Exception) {
            e.printStackTrace()
            BMApplication.logException(e)
        }
        params["deviceId"] = Utils.getDeviceId(context)
        registerViewModel.submitRegister(params)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        binding = FmSsoLoginLinkEmailAccountBinding.inflate(inflater, viewGroup, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // The password is wiped whenever the fragment stops, so it is not kept when the user comes
        // back.
        binding.asdEdited.getEdContent().setText("")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        ascendexTokenId = arguments?.getString("ascendexTokenId") ?: ""
        email = arguments?.getString("email")
        // A preset email is shown read-only.
        binding.asdEditedEmail.setInputEnable(email.isNullOrEmpty())
        if (!email.isNullOrEmpty()) {
            binding.asdEditedEmail.setText(email)
        }
        // Scoped to the activity, so the host and sibling fragments share this view model and its
        // `registerLiveData`.
        registerViewModel = ViewModelProvider(requireActivity()).get(RegisterViewModel::class.java)
        registerViewModel.registerLiveData.observe(viewLifecycleOwner) { result ->
            updateLoading(result, true)
            if (result.isSuccess()) {
                showSuccessDialog()
                // The saved account is trimmed but keeps its original case, unlike the lowercased
                // value sent with the request.
                UserSession.saveLastAccount("", binding.asdEditedEmail.getText().trim().toString(), "")
            } else if (result.isError()) {
                dismissDialog()
            }
        }
        // All three listeners share this fragment and differ only by their index: 0 for find
        // password, 1 for link, 2 for cancel.
        binding.tvFindPwd.setOnClickListener(LinkAccountClickListener(this, 0))
        binding.btnLinkAccount.setOnClickListener(LinkAccountClickListener(this, 1))
        binding.btnCancle.setOnClickListener(LinkAccountClickListener(this, 2))
        // RxBinding's text-change streams emit the current text on subscribe, so `combineLatest`
        // sets the button state immediately.
        val emailChanges = RxTextView.textChanges(binding.asdEditedEmail.edContent)
        val passwordChanges = RxTextView.textChanges(binding.asdEdited.getEdContent())
        // The link button is enabled only while both fields have text.
        Observable.combineLatest(emailChanges, passwordChanges, BiFunction<CharSequence, CharSequence, Boolean> { account, password ->
            !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribe { enabled -> binding.btnLinkAccount.isEnabled = enabled }
    }

    companion object {
        /**
         * The keys written here must match those read back in `onViewCreated`. A null email is
         * stored as-is and leaves the field editable.
         */
        fun newInstance(ascendexTokenId: String, email: String?): LinkEmailAccountFragment {
            val fragment = LinkEmailAccountFragment()
            val arguments = Bundle()
            arguments.putString("ascendexTokenId", ascendexTokenId)
            arguments.putString("email", email)
            fragment.arguments = arguments
            return fragment
        }
    }
}

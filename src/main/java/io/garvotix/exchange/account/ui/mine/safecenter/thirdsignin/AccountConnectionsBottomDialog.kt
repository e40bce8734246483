/*
 * A bottom sheet that shows whether Google and Apple sign-in are linked to the account and lets
 * the user link or unlink each one. When the view is created it observes three LiveData streams on
 * SsoBindViewModel. Bind info sets both provider rows. Unbind and bind results either reload bind
 * info or show the error in a toast. Connecting Google launches a sign-in intent that
 * onActivityResult turns into a Firebase credential; connecting Apple goes through FirebaseAuth's
 * provider flow and its two listener classes. Both paths end in bindThirdPartyAccount, whose
 * server response feeds the bind LiveData and so triggers a reload.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import app.http.RetrofitFactory
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogAccountConnectionsLayoutBinding
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import app.datetime.JsonRequestBody
import app.loadstate.LoadResult
import toast.ToastUtils

class AccountConnectionsBottomDialog : BaseBottomSheetDialogFragment() {
    private lateinit var binding: DialogAccountConnectionsLayoutBinding
    lateinit var thirdSignInViewModel: SsoBindViewModel

    /**
     * Rebuilt on every Google connect click and null until the first one.
     */
    var googleSignInClient: GoogleSignInClient? = null
    lateinit var auth: FirebaseAuth
    /**
     * Shared with the Apple listener classes, which assign it before calling
     * bindThirdPartyAccount; the Google completion handler assigns it the same way.
     */
    var firebaseUser: FirebaseUser? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAccountConnectionsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        auth = FirebaseAuth.getInstance()
        // Scoped to this dialog fragment, so the LiveData and any in-flight results live only as
        // long as the fragment.
        thirdSignInViewModel = ViewModelProvider(this).get(SsoBindViewModel::class.java)
        // Only successful results change the rows; loading or error results leave the previous UI
        // as it is.
        thirdSignInViewModel.thirdSignInBindInfoLiveData.observe(this) {
            if (it.isSuccess) {
                (it.data as ThirdSignInBindEntity?)?.let { bindInfo ->
                    if (bindInfo.google.status == 1) {
                        binding.tvGoogleConnectStatus.text = getString(R.string.app_account_status_connected)
                        binding.tvGoogleConnectStatus.setTextColor(
                            resources.getColor(R.color.x_text_color_1, null)
                        )
                        UIUtils.makeVisibility(binding.ivGoogleConnectAccountIcon)
                        UIUtils.makeVisibility(binding.tvGoogleConnectAccount)
                        binding.tvGoogleConnectAccount.text = bindInfo.google.email
                        UIUtils.makeVisibility(binding.mbtGoogleDisconnect)
                        UIUtils.makeGone(binding.mbtGoogleConnect)
                    }else{
                        binding.tvGoogleConnectStatus.text = getString(R.string.app_account_status_not_connected)
                        binding.tvGoogleConnectStatus.setTextColor(
                            resources.getColor(R.color.x_enable_color, null)
                        )
                        UIUtils.makeGone(binding.ivGoogleConnectAccountIcon)
                        UIUtils.makeGone(binding.tvGoogleConnectAccount)
                        UIUtils.makeGone(binding.mbtGoogleDisconnect)
                        UIUtils.makeVisibility(binding.mbtGoogleConnect)
                    }

                    if (bindInfo.apple.status == 1) {
                        binding.tvAppleConnectStatus.text = getString(R.string.app_account_status_connected)
                        binding.tvAppleConnectStatus.setTextColor(
                            resources.getColor(R.color.x_text_color_1, null)
                        )
                        UIUtils.makeVisibility(binding.ivAppleConnectAccountIcon)
                        UIUtils.makeVisibility(binding.tvAppleConnectAccount)
                        binding.tvAppleConnectAccount.text = bindInfo.apple.email
                        UIUtils.makeVisibility(binding.mbtAppleDisconnect)
                        UIUtils.makeGone(binding.mbtAppleConnect)
                    }else{
                        binding.tvAppleConnectStatus.text = getString(R.string.app_account_status_not_connected)
                        binding.tvAppleConnectStatus.setTextColor(
                            resources.getColor(R.color.x_enable_color, null)
                        )
                        UIUtils.makeGone(binding.ivAppleConnectAccountIcon)
                        UIUtils.makeGone(binding.tvAppleConnectAccount)
                        UIUtils.makeGone(binding.mbtAppleDisconnect)
                        UIUtils.makeVisibility(binding.mbtAppleConnect)
                    }
                }
            }
        }

        // A successful unbind reloads bind info so the row switches back to its Connect state.
        thirdSignInViewModel.thirdSignInUnbindLiveData.observe(this) {
            if (it.isSuccess) {
                thirdSignInViewModel.loadBindInfo()
            } else if (it.isError) {
                ToastUtils.showShort(it.errorMessage)
            }
        }

        // A successful bind also reloads bind info, which is how the row switches to connected
        // after either sign-in flow.
        thirdSignInViewModel.thirdSignInBindLoginLiveData.observe(this) {
            if (it.isSuccess) {
                thirdSignInViewModel.loadBindInfo()
            } else if (it.isError) {
                ToastUtils.showShort(it.errorMessage)
            }
        }

        // Issued after all three observers are attached, so its result fills in both rows.
        thirdSignInViewModel.loadBindInfo()

        binding.mbtGoogleConnect.setOnClickListener {
            googleSignInClient = GignInUtils.getGoogleSingInClient()
            // signOut and revokeAccess return tasks that are not awaited; the intent below is
            // launched right after them.
            googleSignInClient?.signOut()
            googleSignInClient?.revokeAccess()
            // 9001 is the Google sign-in request code checked in onActivityResult
            googleSignInClient?.signInIntent?.let { intent -> startActivityForResult(intent, 9001) }
        }
        binding.mbtGoogleDisconnect.setOnClickListener {
            // Brand code 1 is what this class uses for Google, matching the bindThirdPartyAccount
            // call in onActivityResult.
            thirdSignInViewModel.unbind(1)
        }
        binding.mbtAppleConnect.setOnClickListener {
            // A non-null task means a provider sign-in that was started earlier has not yet been
            // delivered.
            val pendingResultTask = auth.pendingAuthResult
            val appleProvider = GignInUtils.getAppleProvider()
            if (pendingResultTask != null) {
                // There's something already here! Finish the sign-in for your user.
                pendingResultTask
                    .addOnSuccessListener(AppleCheckPendingListener(this))
                    .addOnFailureListener {
                        ToastUtils.showShort(it.message)
                    }
            } else {
                // There's no pending result so you need to start the sign-in flow.
                auth
                    .startActivityForSignInWithProvider(requireActivity(), appleProvider)
                    .addOnSuccessListener(AppleActivitySignInListener(this))
                    .addOnFailureListener {
                        ToastUtils.showShort(it.message)
                    }
            }
        }
        binding.mbtAppleDisconnect.setOnClickListener {
            // Brand code 2 is what this class and both Apple listeners use for Apple.
            thirdSignInViewModel.unbind(2)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result from Google Sign in.
        if (requestCode == 9001) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails or is cancelled; the catch
                // below only logs it, so nothing is bound.
                val account = task.getResult(ApiException::class.java)!!
                LogUtil.d(TAG, "firebaseAuthWithGoogle")
                val idToken = account.idToken!!
                // Only the Google ID token is passed; the access token argument is null.
                val firebaseCredential = GoogleAuthProvider.getCredential(idToken, null)
                auth.signInWithCredential(firebaseCredential)
                    .addOnCompleteListener(requireActivity()) { task ->
                        if (task.isSuccessful) {
                            LogUtil.d(TAG, "signInWithCredential:success")
                            firebaseUser = auth.currentUser
                        } else {
                            LogUtil.w(TAG, "signInWithCredential:failure" + task.exception)
                            firebaseUser = null
                        }
                        // Runs on both branches. On failure firebaseUser is null, so
                        // bindThirdPartyAccount logs and returns, and the token never reaches the
                        // server.
                        bindThirdPartyAccount(idToken, 1, firebaseUser)
                    }
            } catch (e: ApiException) {
                LogUtil.w(TAG, "Google sign in failed" + e)
            }
        }
    }

    /**
     * Treats a non-null Firebase user as the gate for sending the request, but sends only the
     * token and brand. For example, Google sends {token_id: idToken, brand: 1}. It is public so
     * the Apple listener classes can call it.
     */
    fun bindThirdPartyAccount(
        idToken: String,
        brand: Int,
        firebaseUser: FirebaseUser?
    ) {
        if (firebaseUser == null) {
            LogUtil.e(TAG, "signInWithCredential:failure firebaseUser = null")
            return
        }
        val paramsMap: HashMap<String, Any> = HashMap()
        paramsMap["token_id"] = idToken
        paramsMap["brand"] = brand
        val bindLoginLiveData = thirdSignInViewModel.thirdSignInBindLoginLiveData
        // Sets a new LoadResult before the request starts, so the observer's next success or error
        // comes from this call.
        bindLoginLiveData.value = LoadResult()
        // createObserver routes the response into bindLoginLiveData, whose observer in
        // onViewCreated reloads bind info on success or toasts the error.
        RetrofitFactory.getApiService().bindThirdSignIn(JsonRequestBody.create(paramsMap))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(thirdSignInViewModel.createObserver(bindLoginLiveData))
    }

    companion object {
        /**
         * Also used as the log tag by both Apple listener classes.
         */
        const val TAG = "AccountConnectionsBottomDialog"
    }

}

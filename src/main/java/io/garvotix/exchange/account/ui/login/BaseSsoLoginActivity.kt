/*
 * Base activity that signs a user in to Firebase with Google or Apple and reports each outcome to
 * the subclass through onSsoLogin. onCreate must run before appleLogin or the Google result
 * handling, since both use the FirebaseAuth instance it sets. Google sign-in launches a separate
 * activity whose result comes back through onActivityResult, while Apple sign-in finishes in
 * listeners on the returned tasks. Each success stores the signed-in user in user before calling
 * onSsoLogin.
 */
package io.garvotix.exchange.account.ui.login

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.OAuthCredential
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.library.core.language.LanguageUtil

abstract class BaseSsoLoginActivity : BaseActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private lateinit var auth: FirebaseAuth

    var user: FirebaseUser? = null

    private val REQUEST_CODE = 9001

    private val TAG = "BaseSsoLoginActivity"

    /**
     * Receives the ID token, a code built from DEFAULT_STATE (0 for Google success, 2 for Apple
     * success, 99 for a failed Firebase sign-in after Google) and the user or null.
     */
    abstract fun onSsoLogin(state: String, show: Int,user: FirebaseUser?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        auth = FirebaseAuth.getInstance()
    }

    fun googleLogin() {
        val googleSignInOptions = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail().build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions)
        mGoogleSignInClient.signOut()
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        // The result returns to onActivityResult, which recognises it by REQUEST_CODE.
        startActivityForResult(signInIntent, REQUEST_CODE)
    }

    fun appleLogin() {
        val provider = OAuthProvider.newBuilder("apple.com",auth)
        provider.addCustomParameter("locale", LanguageUtil.getLanguageCode())
        // A pending result from a provider sign-in that is already under way is resumed instead of
        // starting a second flow.
        val pending = auth.pendingAuthResult
        if (pending != null) {
            pending.addOnSuccessListener { authResult ->
                LogUtil.d(TAG, "checkPending:onSuccess:$authResult")
                user = authResult.user
                val credential = authResult.credential as OAuthCredential
                // If the Apple credential has no idToken, an empty string is passed instead.
                onSsoLogin(credential.idToken?:"",DEFAULT_STATE+2,user)
            }.addOnFailureListener { e -> LogUtil.w(TAG, "checkPending:onFailure" + e) }
        } else {
            LogUtil.d(TAG, "pending: null")
            auth.startActivityForSignInWithProvider(this, provider.build())
                .addOnSuccessListener {authResult ->
                    LogUtil.d(TAG, "activitySignIn:onSuccess:${authResult.user}")
                    user = authResult.user
                    val credential = authResult.credential as OAuthCredential
                    onSsoLogin(credential.idToken?:"",DEFAULT_STATE+2,user)
                }
                .addOnFailureListener { e -> LogUtil.w(TAG, "activitySignIn:onFailure" + e) }
        }
    }

    /**
     * Final so subclasses cannot intercept the Google result; results with other request codes
     * only reach super.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(
                    ApiException::class.java)!!
                LogUtil.d(TAG, "firebaseAuthWithGoogle")
                val idToken = account.idToken!!
                // The Google ID token is exchanged for a Firebase credential, and the same token
                // is handed to onSsoLogin on both success and failure.
                val credential = GoogleAuthProvider.getCredential(idToken, null)
                auth.signInWithCredential(credential)
                    .addOnCompleteListener(this) { task ->
                        if (task.isSuccessful) {
                            // Sign in success, update UI with the signed-in user's information
                            LogUtil.d(TAG, "signInWithCredential:success $task")
                            user = task.result.user
                            onSsoLogin(idToken,DEFAULT_STATE+0,user)
                        } else {
                            LogUtil.w(TAG, "signInWithCredential:failure" + task.exception)
                            // On failure user keeps its previous value while onSsoLogin receives
                            // null.
                            onSsoLogin(idToken,DEFAULT_STATE+99,null)
                        }
                    }
            } catch (e: ApiException) {
                // A failed Google sign-in is only logged and never reaches onSsoLogin.
                LogUtil.w(TAG, "Google sign in failed" + e)
            }
        }
    }

}

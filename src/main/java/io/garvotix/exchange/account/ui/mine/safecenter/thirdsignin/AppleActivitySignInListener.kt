/*
 * Handles a successful new Apple sign-in started with startActivityForSignInWithProvider. As an
 * (AuthResult) -> Unit it is passed straight to addOnSuccessListener. It stores the signed-in
 * Firebase user on the dialog, then binds with the OAuth ID token under brand 2.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.OAuthCredential

import io.garvotix.exchange.utils.LogUtil

internal class AppleActivitySignInListener(
    private val fragment: AccountConnectionsBottomDialog
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        LogUtil.d(
            AccountConnectionsBottomDialog.TAG,
            "activitySignIn:onSuccess:" + result.getUser()
        )
        fragment.firebaseUser = result.getUser()
        val credential: AuthCredential? = result.getCredential()
        // A null ID token becomes an empty string, and binding still goes ahead as long as the
        // user is non-null.
        val idToken = (credential as OAuthCredential).getIdToken()
        fragment.bindThirdPartyAccount(idToken ?: "", 2, fragment.firebaseUser)
    }
}

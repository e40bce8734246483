/*
 * Finishes an Apple sign-in that FirebaseAuth already held as pendingAuthResult. Unlike the
 * fresh-sign-in listener, it logs the whole result. Otherwise it also records the user on the
 * dialog and sends the ID token with brand 2.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.OAuthCredential

import io.garvotix.exchange.utils.LogUtil

internal class AppleCheckPendingListener(
    private val fragment: AccountConnectionsBottomDialog
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        LogUtil.d(
            AccountConnectionsBottomDialog.TAG,
            "checkPending:onSuccess:$result"
        )
        fragment.firebaseUser = result.getUser()
        val credential: AuthCredential? = result.getCredential()
        // If the credential carries no ID token, an empty string is sent and the server gets to
        // decide.
        val idToken = (credential as OAuthCredential).getIdToken()
        fragment.bindThirdPartyAccount(idToken ?: "", 2, fragment.firebaseUser)
    }
}

/*
 * Handles a click by acting on the integer type fixed at construction: 0 starts a Google sign-in,
 * 2 starts an Apple sign-in through Firebase OAuth, 1 unbinds brand 1, and any other value unbinds
 * brand 2. It reads and writes state held on the dialog: its Google sign-in client, its Firebase
 * auth instance and its view model. The Google result returns to the dialog through
 * startActivityForResult, so the dialog's result handler receives it.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.OAuthProvider
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.library.core.language.LanguageUtil

class SignInClickListener(val dialog: AccountConnectionsBottomDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {//google

                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .requestEmail()
                    .build()

                // The client is stored on the dialog, and the two `!!` uses below rely on this
                // assignment happening just before them.
                dialog.googleSignInClient = GoogleSignIn.getClient(dialog.requireActivity(), gso)

                // Signing out first clears the account picked last time, so the sign-in intent
                // prompts for an account again instead of reusing it.
                dialog.googleSignInClient!!.signOut()

                val signInIntent = dialog.googleSignInClient!!.signInIntent
                // 9001: request code for the Google sign-in result
                dialog.startActivityForResult(signInIntent, 9001)
            }
            1 -> {//unbind
                dialog.thirdSignInViewModel.unbind(1)
            }
            2 -> {//apple
                val provider = OAuthProvider.newBuilder("apple.com", dialog.auth)
                // The Apple sign-in page follows the app's current language code.
                provider.addCustomParameter("locale", LanguageUtil.getLanguageCode())

                // A pending result exists when an earlier provider sign-in is still in progress,
                // for example after the activity was recreated. That flow is resumed here rather
                // than starting a second one.
                val pending = dialog.auth.pendingAuthResult

                if (pending != null) {
                    pending.addOnSuccessListener(login1@ { authResult ->
                        // User is signed in.
                    }).addOnFailureListener(login2@ {
                        // Handle failure.
                    })
                } else {
                    LogUtil.d(AccountConnectionsBottomDialog::class.java.simpleName, "pending: null")

                    dialog.auth
                        .startActivityForSignInWithProvider( /* activity= */dialog.requireActivity(),
                            provider.build())
                        .addOnSuccessListener(login3@ { authResult ->
                            // User is signed in.
                        })
                        .addOnFailureListener(login4@ {
                            // Handle failure.
                        })
                }
            }
            else -> {//unbind
                // Type 1 unbinds brand 1, while any type other than 0, 1 or 2 falls through to
                // here and unbinds brand 2.
                dialog.thirdSignInViewModel.unbind(2)
            }
        }
    }
}

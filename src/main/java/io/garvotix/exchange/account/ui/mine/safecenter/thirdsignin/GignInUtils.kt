package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.utils.Constants
import io.garvotix.library.core.language.LanguageUtil

/**
 * The sign-in clients used to connect a Google or Apple identity to the account.
 */
object GignInUtils {

    /**
     * A Google client asking for the ID token the exchange checks, and the email.
     */
    @JvmStatic
    fun getGoogleSingInClient(): GoogleSignInClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(Constants.FIREBASE_GOOGLE_WEB_CLIENT_ID)
            .requestEmail()
            .build()
        return GoogleSignIn.getClient(BMApplication.getInstance(), options)
    }

    /**
     * The Apple provider, with its pages in the app's language.
     */
    @JvmStatic
    fun getAppleProvider(): OAuthProvider {
        val builder = OAuthProvider.newBuilder("apple.com", FirebaseAuth.getInstance())
        builder.addCustomParameter("locale", LanguageUtil.getLanguageCode())
        return builder.build()
    }
}

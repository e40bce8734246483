/*
 * Gates the app behind a strong-biometric check for a logged-in user, whose username it shows. On
 * create it builds a cipher and a BiometricPrompt, asks BiometricManager whether strong biometrics
 * can be used, and either starts the prompt at once or gives up. Giving up signs the user out and
 * sends them to login. The password option hands control to PatternPasswordWordVerifyActivity.
 * Back presses are ignored, so the screen closes only when one of these paths calls finish() or it
 * is left some other way.
 */
package io.garvotix.exchange.main.lockactivity.finger

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.ascendex.exchange.R
import lock.finger.BiometricAuthCallback
import lock.finger.CipherFactory
import io.garvotix.exchange.account.ui.login.LoginNavigator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.main.lockactivity.PatternPasswordWordVerifyActivity
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import security.lock.LockStateManager
import rxview.ViewClicks
import app.auth.session.UserSession
import toast.ToastUtil

class FingerVerifyDialogActivity : BaseActivity() {

    lateinit var nameView: TextView
    lateinit var fingerView: ImageView
    lateinit var usePwdView: TextView
    lateinit var biometricPrompt: BiometricPrompt
    lateinit var promptInfo: BiometricPrompt.PromptInfo
    var cipher: Cipher? = null


    var state: Int = 0

    /**
     * The cipher goes in as a CryptoObject, so an authentication result carries it back to the
     * callback. An IllegalStateException from authenticate is shown as a toast with its message
     * rather than crashing the activity.
     */
    fun startAuthentication() {
        // With a null cipher no prompt appears; a message is shown instead, on each fingerprint
        // tap too.
        cipher?.let {
            try {
                biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(it))
            } catch (e: IllegalStateException) {
                ToastUtil.show("start finger error:" + e.message)
            }
        } ?: ToastUtil.show("start finger error")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.finger_verify_activity)
        nameView = findViewById<TextView>(R.id.tv_name)!!
        fingerView = findViewById<ImageView>(R.id.iv_finger)!!
        usePwdView = findViewById<TextView>(R.id.tv_use_pwd)!!


        // A logged-out user returns here before the cipher, prompt and listeners exist. No later
        // code in this class touches the lateinit fields in that case.
        UserSession.instance.let {
            if (it.isLoggedIn()) {
                nameView.text = it.getUser().username
            } else {
                nameView.text = "--"
                finish()
                return
            }
        }
        // Any exception while creating the cipher leaves it null, which startAuthentication
        // reports by toast.
        cipher = try {
            CipherFactory.createCipher(true, null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(this),
            BiometricAuthCallback(this)
        )

        // Because device credential is not an allowed authenticator, the negative button text is
        // required; build() throws without it.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(resources.getString(R.string.biometic_vefify_finger))
            .setNegativeButtonText(getString(R.string.app_cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG) // 指定认证器类型
            .build()

        // 检查设备是否支持生物识别功能
        val biometricManager = BiometricManager.from(this)
        val biometricParams = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        // Only these two codes are logged. Other non-success codes, such as no enrolled
        // biometrics, pass silently here but still take the else branch below.
        when (biometricParams) {
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.")
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                Log.e("MY_APP_TAG", "No biometric features available on this device.")
        }

        if (biometricParams == BiometricManager.BIOMETRIC_SUCCESS) {
            startAuthentication()
            // throttleFirst keeps the first tap and drops any more within one second, so rapid
            // taps do not start overlapping prompts.
            ViewClicks.clicks(fingerView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { startAuthentication() }
        } else {
            // Any result other than success signs the user out, opens login, stores false under
            // "setFinger", and closes this screen.
            ToastUtil.show(resources.getString(R.string.biometric_prompt_verify_error_no_hardware))
            UserSession.instance.logout()
            LoginNavigator.navigateToLogin(this)
            LockStateManager.getStorage().encode("setFinger", false)
            finish()
        }

        // The login password unlocks instead, on the screen the pattern lock's "Forgot pattern?"
        // opens.
        usePwdView.setOnClickListener {
            startActivity(Intent(this, PatternPasswordWordVerifyActivity::class.java)
                .putExtra("verifyType", PatternPasswordWordVerifyActivity.VerifyType.VerifyLogin))
            finish()
        }
    }

    /**
     * Empty on purpose, so the back key cannot dismiss the lock screen.
     */
    override fun onBackPressed() {}

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, including returns from the system prompt.
        AnalyticsTracker.logActivityScreen(this, "指纹/面部解锁页")
    }

    companion object
}

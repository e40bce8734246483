/*
 * Hosts the reset steps in one container, swapping the account form for the new-password form when
 * the view model reports a checked code. The kind of reset comes from the launching intent;
 * switchResetType replaces the shared RegisterContent and puts a fresh account form in the
 * container.
 */
package io.garvotix.exchange.account.ui.regist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.invite2.RadioCheckDispatcher
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep1Fragment
import io.garvotix.exchange.account.ui.regist.reset.ResetPasswordFragment
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFindPasswordBinding

/**
 * Password reset by email or by phone. Step one asks for the account and sends a code, the code
 * dialog checks it, and a checked code opens the new-password form. All steps share the
 * activity-scoped RegisterViewModel and its RegisterContent.
 */
class FindPasswordActivity : BaseActivity() {

    lateinit var binding: ActivityFindPasswordBinding
    lateinit var registerViewModel: RegisterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFindPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        title = getString(R.string.app_login_find_password)
        showBack()
        registerViewModel = ViewModelProvider(this).get(RegisterViewModel::class.java)
        // A missing extra falls back to an email reset.
        val type = intent.getParcelableExtra<RegisterContent.RegisterType>(EXTRA_TYPE)
            ?: RegisterContent.RegisterType.EMAIL_RESET
        // On recreation the fragment manager restores the current step and the view model keeps
        // its RegisterContent, so nothing is rebuilt.
        if (savedInstanceState == null) {
            // The phone button is checked before the radio listener is attached, so this does not
            // fire the listener; switchResetType shows the form directly.
            if (type == RegisterContent.RegisterType.PHONE_RESET) {
                binding.rbPhone.isChecked = true
            }
            switchResetType(type)
        }
        binding.rgResetType.setOnCheckedChangeListener(RadioCheckDispatcher(this, 4))
        // A checked code moves on to the new password.
        registerViewModel.sendCodeLiveData.observe(this) {
            val result = it as LoadResult<*>
            // The tag check stops a second replace when success is seen again, as when the
            // observer gets the last value after recreation and the reset form is already
            // restored.
            if (result.isSuccess && supportFragmentManager.findFragmentByTag(TAG_RESET) == null) {
                binding.rgResetType.isEnabled = false
                supportFragmentManager.beginTransaction()
                    .replace(R.id.reset_container, ResetPasswordFragment(), TAG_RESET)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Starts over with the account form of the given kind.
     */
    fun switchResetType(type: RegisterContent.RegisterType) {
        // A new RegisterContent drops whatever the previous kind had collected.
        registerViewModel.registerContent = RegisterContent(type)
        // Replacing also removes the new-password form if it was showing; commitAllowingStateLoss
        // lets this run after state is saved without throwing.
        supportFragmentManager.beginTransaction()
            .replace(R.id.reset_container, ForgetPwdStep1Fragment.newInstance(type), TAG_STEP1)
            .commitAllowingStateLoss()
    }

    companion object {
        const val EXTRA_TYPE = "registerType"
        private const val TAG_STEP1 = "ForgetPwdStep1Fragment"
        private const val TAG_RESET = "ResetPasswordFragment"

        @JvmStatic
        fun start(activity: Activity, type: RegisterContent.RegisterType) {
            val intent = Intent(activity, FindPasswordActivity::class.java)
            // The cast picks the Parcelable overload of putExtra, which getParcelableExtra in
            // onCreate reads back.
            intent.putExtra(EXTRA_TYPE, type as android.os.Parcelable)
            activity.startActivity(intent)
        }
    }
}

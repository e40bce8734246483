/*
 * Screen shown after KYC level 1 passes. It reuses the shared success layout with level 1 texts.
 * The primary button is wired to Kyc1SuccessClickListener index 1 and the secondary to index 0.
 * The authentication view model's authResult drives the loading state.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKycSuccessBinding

/**
 * KYC level 1 passed: the user can refresh the verification state or go on to level 2.
 */
class Kyc1SuccessActivity : BaseActivity() {

    lateinit var binding: ActivityKycSuccessBinding
    lateinit var userAuthenticationViewModel: UserAuthenticationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKycSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The heading goes in tvTitle, so the toolbar title stays empty.
        title = ""
        showBack()
        userAuthenticationViewModel = ViewModelProvider(this)[UserAuthenticationViewModel::class.java]
        binding.tvTitle.text = getString(R.string.ba_kyc1_success_title)
        binding.tvContent.text = getString(R.string.ba_kyc1_success_content)
        binding.btnPrimary.text = getString(R.string.ba_kyc_continue)
        binding.btnSecondary.text = getString(R.string.ba_kyc_refresh)
        binding.btnPrimary.setOnClickListener(Kyc1SuccessClickListener(this, 1))
        binding.btnSecondary.setOnClickListener(Kyc1SuccessClickListener(this, 0))
        // The unchecked cast to LoadResult throws ClassCastException if authResult ever holds
        // another type.
        userAuthenticationViewModel.authResult.observe(this) { updateLoading(it as app.loadstate.LoadResult<*>, true) }
    }
}

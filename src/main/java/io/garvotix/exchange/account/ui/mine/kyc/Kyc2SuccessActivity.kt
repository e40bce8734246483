/*
 * Screen shown after the KYC level 2 documents are sent. It reuses the same success layout as
 * level 1 with its own texts. Both buttons go to Kyc2SuccessClickListener.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.os.Bundle
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKycSuccessBinding

/**
 * KYC level 2 documents were sent: the user can start trading or go back to the verification
 * page.
 */
class Kyc2SuccessActivity : BaseActivity() {

    lateinit var binding: ActivityKycSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKycSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = ""
        showBack()
        binding.tvTitle.text = getString(R.string.ba_kyc2_success_title)
        binding.tvContent.text = getString(R.string.ba_kyc2_success_content)
        binding.btnPrimary.text = getString(R.string.ba_kyc_go_trade)
        binding.btnSecondary.text = getString(R.string.ba_kyc_back)
        // Numbering is the reverse of the level 1 screen: here the primary button is index 0 and
        // the secondary index 1.
        binding.btnPrimary.setOnClickListener(Kyc2SuccessClickListener(this, 0))
        binding.btnSecondary.setOnClickListener(Kyc2SuccessClickListener(this, 1))
    }
}

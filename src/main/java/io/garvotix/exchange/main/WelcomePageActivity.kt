package io.garvotix.exchange.main

import android.os.Bundle
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher
import io.garvotix.exchange.databinding.ActivityWelcomePageBinding

/**
 * The welcome page shown over the home screen on the first start. Opening it records
 * "see_over_welcome", so it is shown once; its button closes it.
 */
class WelcomePageActivity : BaseActivity() {

    lateinit var binding: ActivityWelcomePageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomePageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MMKV.defaultMMKV()?.encode("see_over_welcome", true)
        binding.btnStart.setOnClickListener(EarnClickDispatcher(this, 21))
    }
}

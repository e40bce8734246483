package io.garvotix.exchange.dashboard.myassets

import android.os.Bundle
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityYourAssetBinding

/**
 * The user's assets on a screen of their own: FragmentYourAsset with its basic/advanced switch and
 * the asset list (or its empty or loading state).
 */
class YourAssetActivity : BaseActivity() {

    lateinit var binding: ActivityYourAssetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYourAssetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.layoutContainer.id, FragmentYourAsset(), FragmentYourAsset::class.java.simpleName)
                .commit()
        }
    }
}

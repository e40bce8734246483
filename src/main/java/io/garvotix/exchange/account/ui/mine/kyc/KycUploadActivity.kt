/*
 * KYC level 2 upload host. It reads a KycType from the "kycType" extra and adds either
 * FragmentKycPassport or FragmentKycIdCard to the container. The choice is made only on the first
 * creation.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.mine.kyc.fragment.FragmentKycIdCard
import io.garvotix.exchange.account.ui.mine.kyc.fragment.FragmentKycPassport
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityBaseContentBinding

/**
 * KYC level 2: photos of an ID card (front, back, held up) or of a passport (front, held up), as
 * the "kycType" extra says.
 */
class KycUploadActivity : BaseActivity() {

    /**
     * The document kind being uploaded.
     */
    enum class KycType {
        ID_CARD,
        PASSPORT
    }

    lateinit var binding: ActivityBaseContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        binding.toolbarLayout.title = getString(R.string.ba_kyc_upload_title)
        showBack()
        // After recreation the fragment manager restores the fragment already added; adding again
        // here would stack a second one.
        if (savedInstanceState == null) {
            // A missing extra, or one that is not a KycType, falls back to ID_CARD.
            val type = intent.getSerializableExtra(EXTRA_TYPE) as? KycType ?: KycType.ID_CARD
            val fragment: Fragment = if (type == KycType.PASSPORT) FragmentKycPassport() else FragmentKycIdCard()
            supportFragmentManager.beginTransaction().add(R.id.app_container, fragment).commit()
        }
    }

    companion object {
        const val EXTRA_TYPE = "kycType"

        @JvmStatic
        fun start(activity: Activity, type: KycType) {
            // The enum is Serializable, so the putExtra(Serializable) overload carries it and
            // getSerializableExtra reads it back.
            activity.startActivity(Intent(activity, KycUploadActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }
}

/*
 * Identity verification screen with two tabs, personal at position 0 and company at position 1. A
 * UserAuthenticationViewModel is scoped to this activity. An EventBus subscription opens the KYC
 * level 1 form when an AuthKyc1ShowEvent is posted. Its static entry points all route through
 * start.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.mine.kyc.fragment.AuthKyc1ShowEvent
import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycCompanyAuthFragment
import io.garvotix.exchange.account.ui.mine.kyc.fragment.KycPersonalAuthFragment
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKycBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Identity verification: the personal levels (KYC 1 form or document scan, then KYC 2) and the
 * company verification, in two tabs sharing one UserAuthenticationViewModel. The verification
 * state is fetched again whenever the screen comes back to the front.
 */
class KYCActivity : BaseActivity() {

    lateinit var binding: ActivityKycBinding
    lateinit var userAuthenticationViewModel: UserAuthenticationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKycBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = getString(R.string.ba_kyc_title)
        showBack()
        // Activity-scoped, so fragments that request it from their activity get this same
        // instance.
        userAuthenticationViewModel = ViewModelProvider(this)[UserAuthenticationViewModel::class.java]
        val titles = arrayOf(getString(R.string.ba_kyc_personal), getString(R.string.ba_kyc_company))
        // With this behaviour only the visible tab reaches RESUMED; the other tab stays at most
        // STARTED, so resume-time work runs for one tab at a time.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = titles.size
            // getCount is 2, so the else branch only ever serves position 1.
            override fun getItem(position: Int): Fragment =
                if (position == 0) KycPersonalAuthFragment() else KycCompanyAuthFragment()
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // Tab labels come from getPageTitle, so titles order must match getItem.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Registered after the views exist; it must be paired with the unregister in onDestroy or
        // EventBus keeps a reference to the finished activity.
        EventBus.getDefault().register(this)
    }

    /**
     * The personal tab asks to change the KYC 1 details: the form opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKyc1Show(event: AuthKyc1ShowEvent) {
        // The event's show flag is not read, so the form opens either way.
        startActivity(Intent(this, Kyc1AuthActivity::class.java))
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context is ignored silently.
            context ?: return
            val intent = Intent(context, KYCActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * This and the three below are aliases that only call start.
         */
        @JvmStatic
        fun open(context: Context?) = start(context)

        @JvmStatic
        fun launch(context: Context?) = start(context)

        @JvmStatic
        fun startPage(context: Context?) = start(context)

        @JvmStatic
        fun navigateToKyc(context: Context?) = start(context)
    }
}

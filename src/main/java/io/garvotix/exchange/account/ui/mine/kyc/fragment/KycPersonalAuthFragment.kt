package io.garvotix.exchange.account.ui.mine.kyc.fragment

import io.garvotix.exchange.account.ui.mine.kyc.Kyc1AuthActivity
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.ixrerex.defaultui.IxrerexActivity
import com.ixrerex.sdk.IxrerexSDK
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentKycPersonalAuthBinding
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.buildSpannableString
import io.flutter.embedding.android.ScreenHelpers
import app.loadstate.LoadResult
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

class KycPersonalAuthFragment : BaseFragment() {

    companion object {
        fun newInstance() = KycPersonalAuthFragment()
    }

    /**
     * Empty until scanResult delivers a pair whose first is true. While it is empty,
     * startIxrerexScan launches nothing.
     */
    var token = ""
    lateinit var userAuthenticationViewModel: UserAuthenticationViewModel
    lateinit var binding: FragmentKycPersonalAuthBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentKycPersonalAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each help line is built by its span helper in this package: the contact line links to
        // the help centre, the tip lines show the withdrawal limit and what each level unlocks.
        binding.tvAuthContactService.buildSpannableString(ChatServiceSpanBuilder(this))
        binding.tvKyc1TipsTitle1.buildSpannableString(DailyWithdrawLimitSpan(this))
        binding.tvKyc1TipsTitle2.buildSpannableString(Kyc1UnlockSpan(this))
        binding.tvKyc2TipsTitle1.buildSpannableString(Kyc2WithdrawLimitSpan(this))
        binding.tvKyc2TipsTitle2.buildSpannableString(Kyc2UnlockSpan(this))

        binding.mbtBeginAuthKyc1.setOnClickListener {// 开始一级认证
            // A status of 2 ignores the tap.
            if (userAuthenticationViewModel.idApprove.intValue == 2) {
                return@setOnClickListener
            }
            activity?.apply {
                val intent = Intent(requireActivity(), Kyc1AuthActivity::class.java)
                ixrerexLauncher.launch(intent)
            }
        }

        binding.mbtBeginAuthKyc2.setOnClickListener {// 开始二级认证
            // A score of 2 ignores the tap. Otherwise the scan starts once the signature request
            // brings its token (IxrerexSignatureHandler).
            if (userAuthenticationViewModel.idScore.intValue == 2) {
                return@setOnClickListener
            }
            KycAuthClickListener(this, 1).onClick(it)
        }

        binding.mbtModifyInfo.setOnClickListener {// 去修改一级认证
            EventBus.getDefault().post(AuthKyc1ShowEvent(false))
        }

        // The scan is not started here. It starts when the requested token arrives through
        // scanResult.
        binding.mbtAuthAgain.setOnClickListener {// 再次认证
            activity?.let {
                userAuthenticationViewModel.getToken(0)
            }
        }

        val homeMainViewModel = ViewModelProvider(requireActivity())[HomeInitViewModel::class.java]
        // Any non-null user info resets every status view to its initial state.
        homeMainViewModel.userLiveData.observe(viewLifecycleOwner) { code ->
            code?.run {
                bindStatusViews()
            }
        }
        // The KYC state (level, status, name and document) fills the status cards.
        homeMainViewModel.userKycLiveData.observe(viewLifecycleOwner, KycPersonalAuthLoadObserver(this))

        // Activity-scoped, so this fragment shares the instance with its host activity. The click
        // listeners above read it only when tapped, which is after this assignment.
        ViewModelProvider(requireActivity())[UserAuthenticationViewModel::class.java].also {
            userAuthenticationViewModel = it

            // A null message leaves the failure text unchanged.
            it.authResult.observe(viewLifecycleOwner) { result ->
                (result as? LoadResult<*>)?.takeIf { r -> r.isError() }?.errorMessage?.let { errorMsg ->
                    binding.tvFailedReason.buildSpannableString {
                        addText(errorMsg) {
                            setColor(requireContext().getColor(R.color.x_error_700))
                        }
                    }
                }
            }

            it.authResult.observe(viewLifecycleOwner) { result ->
                (result as? LoadResult<*>)?.let(IxrerexSignatureHandler(this))
            }

            // Pairs with first false leave the token unchanged and start no scan.
            it.scanResult.observe(viewLifecycleOwner) { result ->
                (result as? Pair<*, *>)?.apply {
                    if (first == true) {
                        token = second as String
                        startIxrerexScan()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The state may have changed while another screen was in front (a scan handed in).
        ViewModelProvider(requireActivity())[HomeInitViewModel::class.java].loadUserKyc()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        ScreenHelpers.postLoading(userAuthenticationViewModel.authResult)
        // Uses the view lifecycle owner the observers were registered with, so observers added in
        // onViewCreated are dropped with the view.
        userAuthenticationViewModel.authResult.removeObservers(viewLifecycleOwner)
    }

    // Resets the verification views to their initial state.
    fun bindStatusViews() {
        // Every action button and the failure reason are hidden here. Each call starts from this
        // baseline, whatever was visible before.
        binding.run {
            tvVerifyStatusTips.text = getString(R.string.app_kyc_verify_tips0)
            UIUtils.makeVisibility(layoutVerifyStatusTips)
            UIUtils.makeGone(cardKyc1VerifyStatus)
            UIUtils.makeGone(cardKyc2VerifyStatus)
            UIUtils.makeGone(ivKyc1AuthResult)
            UIUtils.makeGone(ivKyc2AuthResult)

            UIUtils.makeGone(mbtAuthAgain)
            UIUtils.makeGone(mbtModifyInfo)
            UIUtils.makeGone(mbtBeginAuthKyc1)
            UIUtils.makeGone(mbtBeginAuthKyc2)

            tvKyc1Info1.text = getString(R.string.app_auth_kyc1_person_info)
            tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.svg_file_text,
                    null
                ), null, null, null
            )
            tvKyc1Info2.text = getString(R.string.app_auth_kyc1_cost_time)
            tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.svg_watch,
                    null
                ), null, null, null
            )
            tvKyc2Info1.text = getString(R.string.app_auth_kyc2_face_recognition)
            tvKyc2Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.svg_face_verity,
                    null
                ), null, null, null
            )
            tvKyc2Info2.text = getString(R.string.app_account_id_document)
            tvKyc2Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.svg_id_card,
                    null
                ), null, null, null
            )
            tvKyc2Info3.text = getString(R.string.app_auth_kyc2_const_time)
            tvKyc2Info3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.svg_watch,
                    null
                ), null, null, null
            )

            UIUtils.makeGone(tvFailedReason)
        }
    }

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires. The same launcher serves both the PersonInfoActivity
     * flow and the Ixrerex scan, so either result is reported the same way.
     */
    private val ixrerexLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK is reported. A missing "IXREREX_ERR" extra or missing data both report
            // 0.
            if (it.resultCode == Activity.RESULT_OK) {
                userAuthenticationViewModel.reportAccountApi(it.data?.getIntExtra("IXREREX_ERR", 0) ?: 0)
            }
        }

    fun startIxrerexScan() {
        if (!IxrerexSDK.isSupportedPlatform(requireContext())) {
            ToastUtils.showShort("This device is not supported!")
            return
        }

        // Must stay in step with the request code checked in onRequestPermissionsResult.
        if (!IxrerexSDK.hasAllRequiredPermissions(requireContext())) {
            // 100 is the request code for the Ixrerex SDK permission prompt
            requestPermissions(
                IxrerexSDK.getMissingPermissions(requireContext()),
                100
            )
            return
        }
        // With no token yet, the call ends quietly after the platform and permission checks.
        if (token.isNotEmpty()) {
            val intent = Intent(requireContext(), IxrerexActivity::class.java)
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN", token)
            intent.putExtra("com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER", "SG")
            intent.putExtra(
                "com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME",
                R.style.AppThemeCustomIxrerex
            )
            ixrerexLauncher.launch(intent)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The scan is retried only when there is at least one grant result and all are granted. Any
        // other result leaves the screen as is.
        if (requestCode == 100) {
            val hasAllPermissions = grantResults.isNotEmpty()
                    && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (hasAllPermissions) {
                startIxrerexScan()
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}

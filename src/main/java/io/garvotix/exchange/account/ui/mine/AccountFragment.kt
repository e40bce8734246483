/*
 * Drives the account center screen: it binds the layout by hand, shows either the logged-in header
 * or the login prompt, and styles the identity-verification badge from a status string. The
 * fragment's shared HomeInitViewModel carries the data. onViewCreated subscribes to its user, KYC,
 * app-update and local-language LiveData, and onResume starts the loads whose results reach those
 * observers. The login and KYC views are first filled from UserSession's cached state, then
 * corrected when server results arrive. Taps on most entries are routed through this fragment's
 * onClick by view id, which opens the matching screen or the login screen.
 */
package io.garvotix.exchange.account.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.imageview.ShapeableImageView
import com.kyleduo.switchbutton.SwitchButton
import io.garvotix.exchange.account.entity.SupportLocalLang
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity
import io.garvotix.exchange.account.ui.mine.community.JoinCommunityActivity
import io.garvotix.exchange.account.ui.mine.extension.changeLanguage
import io.garvotix.exchange.account.ui.mine.fee.FeeScheduleActivity
import io.garvotix.exchange.account.ui.mine.info.AccountInfoActivity
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.AppConfig
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.databinding.FragmentAccountCenterLayoutBinding
import io.garvotix.exchange.main.update.UpdateDialogFragment
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import app.analytics.AnalyticsTracker
import app.auth.session.UserSession
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import app.loadstate.UpdateResult
import toast.ToastUtils

/**
 * Registers itself as the click listener for most rows, so onClick must recognise every id passed
 * to setOnClickListener in onViewCreated; an unmatched id is silently ignored.
 */
class AccountFragment : BaseFragment(),
    View.OnClickListener {
    /**
     * Assigned only at the end of onCreateView; any method that reads it earlier, such as a
     * LiveData callback or click before the view exists, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAccountCenterLayoutBinding
    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and survives
     * configuration changes along with it.
     */
    lateinit var accountViewModel: HomeInitViewModel
    /**
     * Maps a KYC status string onto two views: mdVerifyTips, the call-to-action card, and
     * cpVerifySuccess, the status chip. At most one of them is made visible per call. Example:
     * "pending" shows the chip with no icon and pending colours, while "failed" shows the card
     * restyled in error colours. A string matching none of the checks, such as "rejected", changes
     * nothing and leaves the previous state on screen.
     */
    fun updateKycStatus(status: String?) {
        // With no logged-in session it returns before touching either KYC view.
        if (!UserSession.instance.isLoggedIn()) {
            UIUtils.makeGone(binding.llUnLogin)
            return
        }
        // A null or empty status is treated the same as "notStart". This branch only toggles
        // visibility; it does not reset the card's colours or texts, so a card restyled by an
        // earlier "failed" call keeps that styling.
        if (TextUtils.isEmpty(status) || TextUtils.equals(status, "notStart")) {
            UIUtils.makeVisibility(binding.mdVerifyTips)
            UIUtils.makeGone(binding.cpVerifySuccess)
            return
        }
        //auditing状态
        if (TextUtils.equals(status, "pending")) {
            UIUtils.makeVisibility(binding.cpVerifySuccess)
            UIUtils.makeGone(binding.mdVerifyTips)

            // Clears any icon left by an earlier "done" call, because the chip instance is reused
            // across status changes.
            binding.cpVerifySuccess.chipIcon = null
            binding.cpVerifySuccess.setChipBackgroundColorResource(R.color.x_in_verify_bg)

            val accountVerified = requireActivity().getColor(R.color.x_in_verify_text)
            binding.cpVerifySuccess.setTextColor(accountVerified)
            binding.cpVerifySuccess.text = getString(R.string.app_kyc_auth_pending)
        } else if (TextUtils.equals(status, "failed")) {
            //认证失败

            UIUtils.makeVisibility(binding.mdVerifyTips)
            UIUtils.makeGone(binding.cpVerifySuccess)

            // The failed state reuses the tips card rather than the chip: the background, both
            // texts and both text colours are overwritten here, and no other branch restores them.
            val cpFailedIc = requireActivity().getColor(R.color.x_error_bg_color)
            binding.mdVerifyTips.setCardBackgroundColor(cpFailedIc)
            binding.tvVerifyTitle.text =
                resources.getString(R.string.app_auth_verify_faild_title)
            binding.tvVerifySubTitle.text =
                resources.getString(R.string.app_home_look_detail)
            val cpFailedColor = requireActivity().getColor(R.color.x_error)
            binding.tvVerifyTitle.setTextColor(cpFailedColor)
            binding.tvVerifySubTitle.setTextColor(requireActivity().getColor(R.color.x_error))

        } else if (TextUtils.equals(status, "done")) {
            //审核成功
            UIUtils.makeVisibility(binding.cpVerifySuccess)
            UIUtils.makeGone(binding.mdVerifyTips)

            // Sets the icon, background, text colour and label together so the chip fully replaces
            // any pending styling applied earlier.
            binding.cpVerifySuccess.chipIcon =
                requireActivity().getDrawable(R.drawable.svg_mine_card_verify_success)
            binding.cpVerifySuccess.setChipBackgroundColorResource(R.color.x_green_light)
            binding.cpVerifySuccess.setTextColor(resources.getColor(R.color.x_green))
            binding.cpVerifySuccess.text = getString(R.string.app_account_verified)
            return
        }

    }

    /**
     * Switches between the logged-in header (clLogin) and the login prompt (llUnLogin). Both
     * onViewCreated and onResume call it with the current session flag. In the logged-in case the
     * KYC views are left alone, except for sub-accounts, so updateKycStatus stays responsible for
     * them.
     */
    fun updateLoginState(isLogin: Boolean) {
        if (isLogin) {
            //已经登录
            UIUtils.makeVisibility(binding.clLogin)
            UIUtils.makeGone(binding.llUnLogin)
            val instance = UserSession.instance
            // Fills the name and UID from the session's cached user; the userLiveData observer
            // overwrites these later with the server copy.
            showUserInfo(instance.getUser())

            // Sub-accounts get no KYC badge and no invitation entry. Both KYC views are hidden
            // here, and the observer calls to updateKycStatus can make one of them visible again.
            if (instance.isSubuser()) {
                //子账户没有 KYC标签
                UIUtils.makeGone(binding.mdVerifyTips)
                UIUtils.makeGone(binding.cpVerifySuccess)
                //子账户没有邀请返佣
                binding.tvInvitationRake.visibility = View.GONE
                // The row's weightSum is lowered from 3 to 2 together with hiding the invitation
                // entry, so the remaining weighted children share the row; the two values must
                // stay in step with how many entries are shown.
                binding.llCenter.weightSum = 2f

            } else {
                binding.tvInvitationRake.visibility = View.VISIBLE
                binding.llCenter.weightSum = 3f

            }


        } else {
            //没有登录
            UIUtils.makeGone(binding.clLogin)
            UIUtils.makeVisibility(binding.llUnLogin)
            // Only the tips card is hidden on logout; cpVerifySuccess sits inside
            // clLogin-independent code paths and keeps its last visibility.
            UIUtils.makeGone(binding.mdVerifyTips)

        }

    }

    /**
     * Writes the display name and the UID label from a User. An empty usernameOriginal falls back
     * to the literal "Hi User". For sub-accounts, username replaces it unconditionally, even when
     * that is empty.
     */
    fun showUserInfo(instance: User) {
        var userName = instance.usernameOriginal
        if (TextUtils.isEmpty(userName)) {
            userName = "Hi User"
        }
        binding.tvNameOrPhone.text = userName
        //子账户显示用户名
        if (UserSession.instance.isSubuser()) {
            binding.tvNameOrPhone.text = instance.username
        }
        // Builds the label by joining the prefix and the uid, for example uid 12345 gives
        // "UID:12345".
        binding.tvUid.text =
            android.support.v4.media.CommonHelpers.concat("UID:", instance.uid)
    }

    /**
     * Binds the layout by hand: each required child is looked up in turn and nesting continues
     * only while lookups succeed. The variable id always holds the id of the last lookup, so when
     * one returns null, control drops to the end, and the exception names that missing view.
     * ll_root_view and tv_notification are required to exist but are not stored in the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_account_center_layout, container, false)
        var id = R.id.asp
        val aspinner = ViewBindings.findChildViewById<AppCompatSpinner>(view, id)
        if (aspinner != null) {
            id = R.id.cl_login
            val clLogin = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (clLogin != null) {
                id = R.id.cp_verify_success
                val cpVerifySuccess = ViewBindings.findChildViewById<Chip>(view, id)
                if (cpVerifySuccess != null) {
                    id = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
                    if (ivClose != null) {
                        id = R.id.iv_new_version
                        val ivNewVersion = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (ivNewVersion != null) {
                            id = R.id.ll_announcement_setting
                            val llAnnouncementSetting = ViewBindings.findChildViewById<LinearLayout>(view, id)
                            if (llAnnouncementSetting != null) {
                                id = R.id.ll_cell_setting
                                val llCellSetting = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (llCellSetting != null) {
                                    id = R.id.ll_center
                                    val llCenter = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                    if (llCenter != null) {
                                        id = R.id.ll_check_update
                                        val llCheckUpdate = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                        if (llCheckUpdate != null) {
                                            id = R.id.ll_custom_service
                                            val llCustomService = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                            if (llCustomService != null) {
                                                id = R.id.ll_join_community
                                                val llJoinCommunity = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                if (llJoinCommunity != null) {
                                                    id = R.id.ll_mine_share_app
                                                    val llMineShareApp = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                    if (llMineShareApp != null) {
                                                        id = R.id.ll_rate
                                                        val llRate = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                        if (llRate != null) {
                                                            id = R.id.ll_root_view
                                                            ViewBindings.findChildViewById<LinearLayout>(view, id)?.also {
                                                                id = R.id.ll_un_login
                                                                val llUnLogin = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                                if (llUnLogin != null) {
                                                                    id = R.id.mbt_login
                                                                    val mbtLogin = ViewBindings.findChildViewById<MaterialButton>(view, id)
                                                                    if (mbtLogin != null) {
                                                                        id = R.id.mbt_sign_up
                                                                        val mbtSignUp = ViewBindings.findChildViewById<MaterialButton>(view, id)
                                                                        if (mbtSignUp != null) {
                                                                            id = R.id.md_verify_tips
                                                                            val mdVerifyTips = ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                                                            if (mdVerifyTips != null) {
                                                                                id = R.id.sc_theme
                                                                                val scTheme = ViewBindings.findChildViewById<SwitchButton>(view, id)
                                                                                if (scTheme != null) {
                                                                                    id = R.id.tv_dark_status
                                                                                    val tvDarkStatus = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                    if (tvDarkStatus != null) {
                                                                                        id = R.id.tv_invitation_rake
                                                                                        val tvInvitationRake = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                        if (tvInvitationRake != null) {
                                                                                            id = R.id.tv_mine_fee
                                                                                            val tvMineFee = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                            if (tvMineFee != null) {
                                                                                                id = R.id.tv_name_or_phone
                                                                                                val tvNameOrPhone = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                if (tvNameOrPhone != null) {
                                                                                                    id = R.id.tv_notification
                                                                                                    ViewBindings.findChildViewById<TextView>(view, id)?.also {
                                                                                                        id = R.id.tv_now_version
                                                                                                        val tvNowVersion = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                        if (tvNowVersion != null) {
                                                                                                            id = R.id.tv_safe_center
                                                                                                            val tvSafeCenter = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                            if (tvSafeCenter != null) {
                                                                                                                id = R.id.tv_uid
                                                                                                                val tvUid = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                                if (tvUid != null) {
                                                                                                                    id = R.id.tv_verify_sub_title
                                                                                                                    val tvVerifySubTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                                    if (tvVerifySubTitle != null) {
                                                                                                                        id = R.id.tv_verify_title
                                                                                                                        val tvVerifyTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                                                                                                        if (tvVerifyTitle != null) {
                                                                                                                            // The cast requires the layout's root to be a
                                                                                                                            // NestedScrollView; any other root throws
                                                                                                                            // ClassCastException here instead of the
                                                                                                                            // missing-view error below.
                                                                                                                            binding = FragmentAccountCenterLayoutBinding(view as NestedScrollView, aspinner, clLogin, cpVerifySuccess, ivClose, ivNewVersion, llAnnouncementSetting, llCellSetting, llCenter, llCheckUpdate, llCustomService, llJoinCommunity, llMineShareApp, llRate, llUnLogin, mbtLogin, mbtSignUp, mdVerifyTips, scTheme, tvDarkStatus, tvInvitationRake, tvMineFee, tvNameOrPhone, tvNowVersion, tvSafeCenter, tvUid, tvVerifySubTitle, tvVerifyTitle)
                                                                                                                            // Created together with the binding so both lateinit
                                                                                                                            // fields are ready before onViewCreated registers
                                                                                                                            // its observers.
                                                                                                                            accountViewModel = ViewModelProvider(this).get(HomeInitViewModel::class.java)
                                                                                                                            return binding.root
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id still holds that lookup's id, so the message
        // carries its resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Refreshes everything each time the screen becomes visible. This runs after onViewCreated, so
     * the observers registered there are already attached when these loads deliver.
     */
    override fun onResume() {
        super.onResume()
        // Clears the view model's loading flag that the check-update click sets to true.
        accountViewModel.setLoading(false)
        val session = UserSession.instance
        if (session.isLoggedIn()) {
            val supportLocalLang = accountViewModel.supportLocalLang
            // Resets the LiveData to a fresh LoadResult before the request, so the observer does
            // not act on a result left from an earlier resume; results that are neither success
            // nor error are ignored there.
            supportLocalLang.value = LoadResult()
            // Only logged-in users query local-language support; the result is written to account
            // storage by the supportLocalLang observer.
            RetrofitFactory.getApiService().getSupportLocalLang()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(accountViewModel.createObserver(supportLocalLang))
        }
        // User info and KYC are requested whether or not a session exists; their observers decide
        // what to show from the result.
        accountViewModel.loadUserInfo()
        accountViewModel.loadUserKyc()
        // Re-applies the login layout because the session may have changed while another screen
        // was on top, for example after returning from login.
        updateLoginState(session.isLoggedIn())
        AnalyticsTracker.logActivityScreen(
            requireActivity(),
            "个人中心主页"
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Configures the static parts of the screen, attaches the click listeners and registers
        // the LiveData observers. Each observer is tied to viewLifecycleOwner, so it stops when
        // the view is destroyed and is registered afresh when the view is recreated.
        super.onViewCreated(view, savedInstanceState)
        if ("GooglePlay".equals("test", ignoreCase = false)) {
            binding.tvNowVersion.text = "V 3.6.0_GooglePlay"
        } else {
            binding.tvNowVersion.text = "V 3.6.0"
        }
        // A theme model of 2 starts the switch checked; any other value, including unset, starts
        // it unchecked.
        val darkModel = AppConfig.getInstance().getThemeModel()
        var isChecked = false
        if (darkModel == 2) {
            isChecked = true
        }
        binding.scTheme.setChecked(isChecked)
        // Listener set after setChecked, so setting the initial state does not trigger it.
        binding.scTheme.setOnCheckedChangeListener(
            com.google.android.material.chip.DarkModeSwitchListener(
                this,
                3
            )
        )
        // The thumb icon and the status label follow the effective default night mode, not the
        // stored theme model, so the two can differ when that mode comes from elsewhere.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            val dark = resources.getDrawable(R.drawable.svg_night)
            binding.scTheme.setThumbDrawable(dark)
            binding.tvDarkStatus.text = getString(R.string.app_dark_mode_on)
        } else {
            val light = resources.getDrawable(R.drawable.svg_day)
            binding.scTheme.setThumbDrawable(light)
            binding.tvDarkStatus.text = getString(R.string.app_dark_mode_off)
        }
        // Login, sign-up and close use AccountClickListener instead of onClick, each created with
        // its own integer code.
        binding.mbtLogin.setOnClickListener(
            AccountClickListener(
                this,
                0
            )
        )
        binding.mbtSignUp.setOnClickListener(
            AccountClickListener(
                this,
                1
            )
        )
        binding.tvNameOrPhone.setOnClickListener(this)
        binding.tvUid.setOnClickListener(this)
        binding.cpVerifySuccess.setOnClickListener(this)
        binding.mdVerifyTips.setOnClickListener(this)
        binding.tvSafeCenter.setOnClickListener(this)
        binding.tvMineFee.setOnClickListener(this)
        binding.tvInvitationRake.setOnClickListener(this)
        binding.llRate.setOnClickListener(this)
        binding.llJoinCommunity.setOnClickListener(this)
        binding.llCustomService.setOnClickListener(this)
        binding.llAnnouncementSetting.setOnClickListener(this)

        binding.llCellSetting.setOnClickListener(this)
        binding.llMineShareApp.setOnClickListener(this)
        binding.llCheckUpdate.setOnClickListener(this)
        binding.ivClose.setOnClickListener(
            AccountClickListener(
                this,
                2
            )
        )
        // First paint uses only cached session data: the login state, then the locally stored KYC
        // status; the observers below replace both once server results arrive.
        updateLoginState(UserSession.instance.isLoggedIn())
        updateKycStatus(UserSession.getIxrerexStatus2())
        // The spinner is bound as a required view but is always hidden on this screen.
        UIUtils.makeGone(binding.asp)
        // On success the server status drives the badge. On error the locally stored status is
        // shown again, so a failed request never blanks the badge, and the error is reported
        // through handleErrorToast.
        accountViewModel.userKycLiveData.observe(
            viewLifecycleOwner
        ) { status: LoadResult<UserKyc> ->
            if (status.isSuccess) {
                updateKycStatus(status.data.getIxrerexStatus())
            } else if (status.isError) {
                //使用本地状态
                val ixrerexStatus = UserSession.getIxrerexStatus2()
                updateKycStatus(ixrerexStatus)
                handleErrorToast(status)
            }
        }
        // Handles results of an update check. Loading is hidden on both success and error. A
        // pending update always shows the new-version dot, but the update dialog, and the "already
        // latest" toast, appear only when isSelfCheck is true. Errors are toasted only when
        // forceUpdate is set. The success branch asserts data is non-null and throws otherwise.
        accountViewModel.appUpdate.observe(
            viewLifecycleOwner
        ) { update: UpdateResult ->
            if (update.isSuccess) {
                hideLoading()
                //检查版本更新
                val updateEntity = update.data!!
                //更新app
                if (updateEntity.hasUpdate()) {
                    binding.ivNewVersion.visibility = View.VISIBLE
                    if (updateEntity.isSelfCheck()) {
                        //执行更新操作
                        val dialogFragment = UpdateDialogFragment.newInstance(updateEntity)
                        dialogFragment.show(
                            childFragmentManager,
                            "UpdateDialogFragment"
                        )
                    }
                } else {
                    if (updateEntity.isSelfCheck()) {
                        //已经更新到最新
                        ToastUtils.showShort(
                            resources.getString(R.string.app_up_to_minute_version)
                        )
                    }
                }
            } else if (update.isError) {
                hideLoading()
                if (update.forceUpdate) {
                    handleErrorToast(update)
                }
            }
        }


        // Only successful user loads repaint the header; failures keep the cached user shown by
        // updateLoginState.
        accountViewModel.userLiveData.observe(
            viewLifecycleOwner
        ) { result: LoadResult<User> ->
            if (result.isSuccess) {
                //更新成功
                showUserInfo(result.data!!)
            }
        }
        // Stores whether the account supports the local language under the key support_local_lang.
        // Example: data with supportLocalLang true stores true. A null body, a null flag, false,
        // or an error all store false and call changeLanguage().
        accountViewModel.supportLocalLang.observe(
            viewLifecycleOwner
        ) { result: LoadResult<SupportLocalLang?> ->
            if (result.isSuccess) {
                val supportLocalLang = result.data
                if (supportLocalLang?.supportLocalLang != null
                    && supportLocalLang.supportLocalLang!!
                ) {
                    UserSession.getAccountStorage().encode("support_local_lang", true)
                } else {
                    UserSession.getAccountStorage()
                        .encode("support_local_lang", false)
                    changeLanguage()
                }
            } else if (result.isError) {
                UserSession.getAccountStorage().encode("support_local_lang", false)
                changeLanguage()
            }
        }
    }

    /**
     * Dispatches taps by view id. Entries that need an account (verification, fee level, safe
     * center and invitation) first check the session and open SsoLoginActivity when there is none.
     * Settings, help center, announcements, community, share, rate and the name label open without
     * a session check.
     */
    override fun onClick(view: View) {
        val i = view.id
        // The card and the chip share one handler, so the verification flow opens whichever of the
        // two is visible.
        if (i == R.id.md_verify_tips || i == R.id.cp_verify_success) {
            AnalyticsTracker.logSimpleEvent("身份认证点击")
            if (UserSession.instance.isLoggedIn()) {
                KYCActivity.start(requireActivity())
            } else {
                SsoLoginActivity.start(requireActivity())
            }
        } else if (i == R.id.ll_announcement_setting) {
            WebLinks.openAnnouncement(requireActivity())
        } else if (i == R.id.ll_cell_setting) {
            val activity: Activity = requireActivity()
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
            AnalyticsTracker.logSimpleEvent("设置点击")
        } else if (i == R.id.ll_check_update) {
            //立即检查最新版本
            accountViewModel.setLoading(true)
            // Stays visible until the appUpdate observer receives a success or error; a check that
            // never reports leaves it shown.
            showProgressbarLoading()
        } else if (i == R.id.ll_custom_service) {
            val activity: Activity = requireActivity()
            activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
        } else if (i == R.id.ll_join_community) {
            val activity: Activity = requireActivity()
            activity.startActivity(Intent(activity, JoinCommunityActivity::class.java))
            AnalyticsTracker.logSimpleEvent("加入社区点击")
        } else if (i == R.id.ll_mine_share_app) {
            //打开自定义的半屏
            val appShareFragment = AppShareBottomDialogFragment()

            //参数
            val bundle = Bundle()

            // The share sheet receives an empty argument bundle.
            appShareFragment.setArguments(bundle)
            appShareFragment.show(childFragmentManager, "AppShareBottomDialogFragment")
        } else if (i == R.id.ll_rate) {
            //打开费率
            WebLinks.openRateGuide(requireActivity())
            AnalyticsTracker.logSimpleEvent("费率标准点击")
        } else if (i == R.id.tv_invitation_rake) {
            if (UserSession.instance.isLoggedIn()) {
                // Casts the host to BaseActivity, so hosting this fragment in any other activity
                // makes this tap throw ClassCastException.
                BMApplication.fetchUserInfo((requireActivity() as BaseActivity))
                AnalyticsTracker.logEventWithBundle(
                    io.flutter.embedding.android.ScreenHelpers.bundleWith("page", "me"),
                    "邀请返佣点击"
                )
            } else {
                SsoLoginActivity.start(requireActivity())
            }
        } else if (i == R.id.tv_mine_fee) {
            // The fee entry requires a session just like safe center, and unlike the public rate
            // guide opened from ll_rate.
            if (UserSession.instance.isLoggedIn()) {
                val activity: Activity = requireActivity()
                activity.startActivity(Intent(activity, FeeScheduleActivity::class.java))
                AnalyticsTracker.logSimpleEvent("费率等级点击")
            } else {
                SsoLoginActivity.start(requireActivity())
            }
        } else if (i == R.id.tv_name_or_phone) {
            val activity: Activity = requireActivity()
            activity.startActivity(Intent(activity, AccountInfoActivity::class.java))
        } else if (i == R.id.tv_safe_center) {
            if (UserSession.instance.isLoggedIn()) {
                val activity: Activity = requireActivity()
                activity.startActivity(Intent(activity, SafeCenterActivity::class.java))
                AnalyticsTracker.logSimpleEvent("安全中心点击")
            } else {
                SsoLoginActivity.start(requireActivity())
            }
        } else if (i == R.id.tv_uid) {
            //复制uid
            Utils.copyStringText(UserSession.instance.getUser().uid, requireActivity())
            ToastUtils.showShort(resources.getString(R.string.app_commot_copy_success))
        }
    }

    companion object {
        /**
         * Constant exposed on the class; nothing in this fragment reads it.
         */
        const val REQUEST_CODE = 0
    }
}

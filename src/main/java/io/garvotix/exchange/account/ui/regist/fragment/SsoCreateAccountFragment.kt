/*
 * Completes an SSO sign-up screen: it reads a token id from the fragment arguments, shows a terms
 * and privacy line with clickable links, and handles an optional referral code whose refund rate
 * is drawn next to the typed text. onViewCreated must run before onVerifyResult, because it sets
 * ascendexTokenId and replaces the view model's registerContent, which onVerifyResult then reads.
 * The verification callback builds the request and posts the ssoRegister outcome into
 * loginLiveData. The observer on loginLiveData then either finishes login and opens the main
 * screen, or shows an error, with code 200014 opening a non-cancelable IP-limit dialog.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment
import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult
import io.garvotix.exchange.account.ui.regist.entity.RegisterRefundRate
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FmSsoCreateAccountLayoutBinding
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.exchange.utils.Utils
import io.flutter.embedding.android.ScreenHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.api.AccountApi
import app.http.RetrofitFactory
import app.consumers.ErrorHandlerConsumer
import app.datetime.JsonRequestBody
import app.rx.binding.CheckBoxObservables
import rxview.ViewClicks
import app.util.display.DisplayUtil
import app.analytics.AnalyticsTracker
import events.LoginStateEvent
import app.websocket2.WebSocketClient
import app.auth.session.UserSession
import security.lock.LockStateManager
import toast.ToastUtils

class SsoCreateAccountFragment : GTFragment() {
    val viewModel by lazy { ViewModelProvider(this)[RegisterViewModel::class.java] }
    lateinit var binding: FmSsoCreateAccountLayoutBinding
    /**
     * Set in onViewCreated, to an empty string when the argument is absent; reading it in
     * onVerifyResult before that throws because it is lateinit.
     */
    private lateinit var ascendexTokenId: String

    /**
     * Stores the verification JSON in registerContent before the params are built. The loading
     * state is posted to loginLiveData first, but the observer below acts only on success or
     * error, so loading changes nothing on screen.
     */
    override fun onVerifyResult(gtJson: JSONObject) {
        viewModel.registerContent.setGtJson(gtJson)
        val model = viewModel
        val tokenId = ascendexTokenId
        val deviceId = Utils.getDeviceId(getHostActivity())
        val liveData = model.loginLiveData
        ScreenHelpers.postLoading(liveData)
        val params = model.registerContent.buildRequestParams()
        // These two keys are written after buildRequestParams, so they replace any entries of the
        // same name it produced.
        params["deviceId"] = deviceId
        params["ascendexTokenId"] = tokenId
        // Threading is switched to io/main before the HTTP result is unwrapped, and the observer
        // from createObserver pushes the final success or error into the same loginLiveData.
        RetrofitFactory.create(AccountApi::class.java).ssoRegister(JsonRequestBody.fromMap(params))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .doOnNext(ErrorHandlerConsumer(15))
            .subscribe(model.createObserver(liveData))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fm_sso_create_account_layout, container, false)
        binding = FmSsoCreateAccountLayoutBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Either branch assigns the field, so after this line ascendexTokenId is always
        // initialized.
        arguments?.getString("ascendexTokenId")?.let {
            ascendexTokenId = it
        } ?: run {
            ascendexTokenId = ""
        }

        val regGtd: String = getString(R.string.app_login_register_declare_two)
        val privacyPolicy = getString(R.string.app_checkout_privacy_policy)
        val content = getString(R.string.app_register_terms_and_privacy, regGtd, privacyPolicy)
        // Both link phrases are bolded first; the clickable spans are then laid over the first
        // occurrence of each phrase.
        val showText: SpannableString = SpannableStringUtil.applyTextBoldArray(content, arrayOf(regGtd, privacyPolicy))
        var clickSpan: ClickableSpan =
            RegisterLinkSpan(this, 1)
        // The contains check keeps indexOf from returning -1, which would give setSpan an invalid
        // range if a translation drops the phrase.
        if (content.contains(regGtd)) {
            showText.setSpan(
                clickSpan,
                content.indexOf(regGtd),
                content.indexOf(regGtd) + regGtd.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The same variable is reused, so the privacy phrase gets a separate span with argument 0,
        // and the terms phrase keeps argument 1.
        clickSpan = RegisterLinkSpan(this, 0)
        if (content.contains(privacyPolicy)) {
            showText.setSpan(
                clickSpan,
                content.indexOf(privacyPolicy),
                content.indexOf(privacyPolicy) + privacyPolicy.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val tvRead = binding.tvRead
        tvRead.text = showText
        tvRead.movementMethod = LinkMovementMethod.getInstance()
        // 代理包或已有代理邀请码时锁定推荐码输入
        if (Utils.isAgentExclusivePackage() || !TextUtils.isEmpty(Utils.getAgentInviteCode())) {
            // Despite its name, this only greys out and disables the referral layout; the continue
            // button is driven by the checkbox below.
            setSubmitEnabled(false)
            // The agent channel wins over the invite code; the chosen value prefills the field and
            // immediately requests its refund rate.
            var channel: String? = Utils.getAgentChannel()
            if (TextUtils.isEmpty(channel)) {
                channel = Utils.getAgentInviteCode()
            }
            binding.etRecommend.setText(channel)
            viewModel.requestSmsCode(channel)
        } else {
            setSubmitEnabled(true)
        }

        // Set here on every view creation, so the gt JSON stored later by onVerifyResult lands in
        // this fresh EMAIL_REGISTER content.
        viewModel.registerContent = RegisterContent(RegisterContent.RegisterType.EMAIL_REGISTER)

        // smsCodeLiveData carries the refund rate for a referral code, and any failure hides the
        // rate line.
        viewModel.smsCodeLiveData.observe(
            viewLifecycleOwner,
            Observer { loadResult ->
                if (loadResult.isSuccess) {
                    val registerRefundRate =
                        loadResult.data as RegisterRefundRate?
                    showRefundRate(registerRefundRate)
                } else {
                    showRefundRate(null)
                }
            }
        )


        viewModel.resultLiveData.observe(
            viewLifecycleOwner,
            Observer { result ->
                if (TextUtils.equals(binding.etRecommend.text.toString(), result)) {
                    return@Observer
                }
                binding.etRecommend.setText(result)
                // Checked after setText, so an empty or null result both clear the field and hide
                // the rate.
                if (TextUtils.isEmpty(binding.etRecommend.text)) {
                    //输入框被清空 清除对应的返佣率信息
                    showRefundRate(null)
                    return@Observer
                }
                val recommendCode = binding.etRecommend.text.toString()
                viewModel.requestSmsCode(recommendCode)
            }
        )
        viewModel.loginLiveData.observe(
            viewLifecycleOwner,
            Observer { result ->
                if (result.isSuccess) {
                    dismissDialog()
                    ToastUtils.showStringRes(R.string.app_login_finish_register)
                    UserSession.saveLastAccount("", viewModel.registerContent.lowerCaseEmail, "")
                    Utils.hideKeyBoard(requireActivity())
                    EventBus.getDefault().post(LoginStateEvent(true))
                    WebSocketClient.getInstance().onLoginChange()
                    // 登录后进入解锁状态
                    LockStateManager.markUnlocked()
                    //重新拉取app alert数据
                    BMApplication.getInstance()
                        .alertViewModel.loadAlerts()
                    //打开主页面
                    MainActivity.openTab(requireActivity(), -1)
                    requireActivity().finish()
                    val user = result.data as User?
                    AnalyticsTracker.setUserId2(user!!.uid)
                } else if (result.isError) {
                    dismissDialog()
                    // For this code the country comes from the IpLimitResult currently held in
                    // captchaImageLiveData, falling back to "--". For example, with no data the
                    // tip is formatted with "--" and that text is bolded.
                    if (result.errorCode == 200014) {
                        //ip校验失败,弹框提示
                        val mIpLimitRefreshLiveData =
                            viewModel.captchaImageLiveData.value
                        var countryName: String? = null
                        if (mIpLimitRefreshLiveData != null) {
                            countryName =
                                (mIpLimitRefreshLiveData.data as IpLimitResult?)?.getCountryName()
                        }
                        if (countryName == null) {
                            countryName = "--"
                        }
                        var warningTipsHint = getString(R.string.register_ip_limit_tip)
                        warningTipsHint = String.format(warningTipsHint, countryName)
                        val region = getString(R.string.register_ip_limit_country_list)
                        // The country-list phrase is coloured with the theme colour and, when
                        // present, made clickable through RegisterLinkSpan with argument 2.
                        val spannableString = SpannableStringUtil.applayColor(warningTipsHint, region, resources.getColor(R.color.theme_color))
                        val start = warningTipsHint.indexOf(countryName)
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        spannableString.setSpan(
                            boldSpan,
                            start,
                            start + countryName.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        if (warningTipsHint.contains(region)) {
                            val regionStart = warningTipsHint.indexOf(region)
                            val regionClick =
                                RegisterLinkSpan(this, 2)
                            spannableString.setSpan(
                                regionClick,
                                regionStart,
                                regionStart + region.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        // The dialog cannot be dismissed by the user, and its only button uses
                        // FinishButtonListener.
                        val dialog = SampleDialogFragment.newInstance()
                        dialog.cancelable = false
                        dialog.singleButton = true
                        dialog.title = getString(R.string.register_ip_limit_regist)
                        dialog.content = spannableString
                        val backText = getString(R.string.app_back)
                        dialog.confirmListener = FinishButtonListener(this, 0)
                        dialog.confirmText = backText
                        dialog.show(childFragmentManager, "email_register_ip_check_dialog")
                    } else {
                        ToastUtils.showShort(result.errorMessage)
                    }
                }
            }
        )
        // This request runs once per view creation, and the error branch above reads whatever
        // captchaImageLiveData holds at the time the error arrives.
        viewModel.requestCaptcha()

        // The continue button follows the checkbox state; its starting state comes from the
        // layout, not from this code.
        CheckBoxObservables.checkedChanges(binding.cbReg)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isChecked ->
                binding.btnContinue.isEnabled = isChecked as Boolean
            }

        val listener = RegisterFocusListener(this, 1)
        binding.etRecommend.onFocusChangeListener = listener
        ViewClicks.clicks(binding.cbReg)
            .subscribe(RegisterConsumer(this, 1))

        // 注册
        binding.btnContinue.setOnClickListener(SsoClickListener(this, 0))

        // 取消
        binding.btnCancle.setOnClickListener(SsoClickListener(this, 1))
    }

    /**
     * Toggles only the referral input box and swaps its background between the two colour
     * resources.
     */
    private fun setSubmitEnabled(enable: Boolean) {
        binding.layoutRecommend.isEnabled = enable
        val bgColor = requireContext().getColor(
            if (enable) {
                R.color.x_bg1
            } else {
                R.color.color_F7F9FE_3A304D
            }
        )
        binding.layoutRecommend.boxBackgroundColor = bgColor
    }

    /**
     * A null or zero rate hides the line, and getSafeDouble decides zero from the raw value.
     */
    fun showRefundRate(refundRate: RegisterRefundRate?) {
        if (refundRate == null) {
            binding.tvRefundRate.visibility = View.GONE
            return
        }
        val refundRateValue = refundRate.getRefundRate()
        if (DecimalUtil.getSafeDouble(refundRateValue) == 0.0) {
            //返佣率为0时不显示
            binding.tvRefundRate.visibility = View.GONE
        } else {
            val content = getString(R.string.app_register_refund_rate)
            val refundRateText = String.format(content, DecimalUtil.formatPercentValue(refundRateValue))
            binding.tvRefundRate.text = refundRateText
            val paint = binding.etRecommend.paint
            // Places the rate just after the typed code. For example, with text measuring 120 px
            // and 24 dp equal to 72 px, leftMargin becomes 192.
            val textWidth = paint.measureText(binding.etRecommend.text.toString())
            val layoutParams = binding.tvRefundRate.layoutParams as FrameLayout.LayoutParams
            //返佣率显示在已输入的推荐码之后
            layoutParams.leftMargin = DisplayUtil.dpToPx(24f) + textWidth.toInt()
            binding.tvRefundRate.layoutParams = layoutParams
            binding.tvRefundRate.visibility = View.VISIBLE
        }
    }
}

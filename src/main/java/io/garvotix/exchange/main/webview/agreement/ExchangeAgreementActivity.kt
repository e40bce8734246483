package io.garvotix.exchange.main.webview.agreement

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import app.api.FuturesApi
import app.api.TradeApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.websocket.ApiHostProvider
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityExchangeAgreementBinding
import io.garvotix.exchange.main.webview.BaseWebViewActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil
import app.webview.BaseWebViewClient
import toast.ToastUtils

/**
 * The futures or margin trading terms (extra "exchange_type") that a user must accept before the
 * first order of that kind. The page shows the terms; "Agree" is enabled once the box is ticked
 * and records the acceptance with the server, which answers with the updated user. The result
 * is RESULT_OK with extra "agreed" true once accepted.
 */
class ExchangeAgreementActivity : BaseWebViewActivity() {

    lateinit var binding: ActivityExchangeAgreementBinding

    private var exchangeType: ExchangeType = ExchangeType.FUTURES

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExchangeAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        exchangeType = intent.getSerializableExtra(EXTRA_TYPE) as? ExchangeType ?: ExchangeType.FUTURES

        binding.ivBack.setOnClickListener { finish() }
        binding.tvTitle.setText(
            if (exchangeType == ExchangeType.MARGIN) com.ascendex.exchange.R.string.core_agreement_margin_title
            else com.ascendex.exchange.R.string.core_agreement_futures_title
        )
        setupWebView(binding.webView)
        binding.webView.webViewClient = BaseWebViewClient(this)
        val page = if (exchangeType == ExchangeType.MARGIN) "/terms/margin" else "/terms/futures"
        loadPage(binding.webView, ApiHostProvider.getInstance().getTermsHost() + LanguageUtil.getLanguageCode() + page)

        binding.btnAgree.isEnabled = false
        binding.cbAgreement.setOnCheckedChangeListener { _, checked -> binding.btnAgree.isEnabled = checked }
        binding.btnAgree.setOnClickListener { accept() }
    }

    private fun accept() {
        showProgressbarLoading()
        val body = JsonRequestBody.jsonBodyFromMap(HashMap<String, Any>().apply { put("accepted", true) })
        val request = if (exchangeType == ExchangeType.MARGIN) {
            RetrofitFactory.createService(TradeApi::class.java).acceptMarginTerms(body)
        } else {
            RetrofitFactory.createService(FuturesApi::class.java).acceptTerms(body)
        }
        addDisposable(
            request.compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe({ user ->
                    hideLoading()
                    saveUser(user as User?)
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_AGREED, true))
                    finish()
                }, { error ->
                    hideLoading()
                    ToastUtils.showShort(error.message)
                })
        )
    }

    /**
     * The server's user carries the accepted terms; the session keeps its own token when the
     * answer has none.
     */
    private fun saveUser(user: User?) {
        val session = UserSession.instance
        if (user == null || !session.isLoggedIn) return
        if (user.authorization.isNullOrEmpty()) {
            user.authorization = session.getUser()?.authorization
        }
        session.saveUser(user)
    }

    /**
     * Opens the terms for the given kind of trading and answers true once they are accepted,
     * false when the screen is left without accepting.
     */
    class SelectedExchangeAgreement : ActivityResultContract<SelectedExchangeAgreement.InputData, Any?>() {

        /** The kind of trading and how far its terms were accepted so far. */
        data class InputData(val exchangeType: ExchangeType, val termsAccepted: Int)

        override fun createIntent(context: Context, input: InputData): Intent =
            Intent(context, ExchangeAgreementActivity::class.java)
                .putExtra(EXTRA_TYPE, input.exchangeType)
                .putExtra(EXTRA_TERMS_ACCEPTED, input.termsAccepted)

        override fun parseResult(resultCode: Int, intent: Intent?): Any? =
            resultCode == Activity.RESULT_OK && intent?.getBooleanExtra(EXTRA_AGREED, false) == true
    }

    companion object {
        const val EXTRA_TYPE = "exchange_type"
        const val EXTRA_TERMS_ACCEPTED = "termsAccepted"
        const val EXTRA_AGREED = "agreed"
    }
}

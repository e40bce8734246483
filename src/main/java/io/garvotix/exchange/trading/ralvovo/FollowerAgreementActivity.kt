/*
 * Shows the terms web page above an agreement line whose link part is a clickable span, and
 * Confirm follows the checkbox. Tapping Confirm calls submitAgreement, which sets agreeState to an
 * empty LoadResult and sends the acceptance request. The observer built by createRequestObserver
 * then stores the response or the error in agreeState. The observer registered in onCreate
 * finishes with RESULT_OK and the same traderId on success. FollowerAgreementContract starts the
 * screen with a trader id and turns the result code into true or false.
 */
package io.garvotix.exchange.trading.ralvovo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.MutableLiveData
import app.api.RalvoVoApi
import app.bind.callback.TypedClickableSpan
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import dispatch.UiActionTask
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.databinding.ActivityFollowerAgreementBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The copy-trading agreement a follower accepts before the first follow. Shows the terms page,
 * and once the box is ticked "Agree" records the acceptance and closes with RESULT_OK.
 *
 * The extra "traderId" is the trader about to be followed; it is passed back unchanged.
 */
class FollowerAgreementActivity : BaseActivity() {

    lateinit var binding: ActivityFollowerAgreementBinding

    /**
     * State of the agreement request: an empty LoadResult once Confirm is tapped, the response on
     * success, or code -1 with the error message on failure; the observer in onCreate is its only
     * reader.
     */
    val agreeState = MutableLiveData<LoadResult<Any>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowerAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Once the page has finished, a UiActionTask with code 23 is posted to the
                // WebView's message queue, so it runs after this callback returns.
                view.post(UiActionTask(23, this@FollowerAgreementActivity, view))
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only a failure of the page itself swaps the WebView for the empty view; a
                // failing image, script or other sub-resource leaves the page shown.
                if (request.isForMainFrame) {
                    binding.pb.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
            }
        }
        // Tapping the empty view retries: the spinner comes back and the WebView reloads the same
        // URL.
        binding.emptyView.setOnClickListener {
            binding.emptyView.visibility = View.GONE
            binding.pb.visibility = View.VISIBLE
            binding.webView.reload()
        }
        binding.webView.loadUrl(WebLinks.getTermsOfServiceUrl())

        // "I have read and agree to the <terms>", the terms part opening the full terms page.
        val link = getString(R.string.trading_follower_agreement_link)
        val text = getString(R.string.trading_follower_agreement_text, link)
        val span = SpannableString(text)
        // The link is found by a text search; if a translation of the sentence does not contain
        // it, start is -1 and the line is shown without a clickable part.
        val start = text.indexOf(link)
        if (start >= 0) {
            span.setSpan(TypedClickableSpan(this, 17), start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvAgreement.text = span
        // Without LinkMovementMethod the TextView does not pass taps on to the clickable span.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()

        binding.cbAgree.setOnCheckedChangeListener { _, checked -> binding.btnConfirm.isEnabled = checked }
        binding.btnConfirm.setOnClickListener { submitAgreement() }

        agreeState.observe(this) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                // The traderId from the launching intent is returned unchanged so the caller knows
                // which trader to follow; it is null when none was passed.
                setResult(Activity.RESULT_OK, Intent().putExtra("traderId", intent.getStringExtra("traderId")))
                finish()
            }
        }
    }

    /** Records that the follower accepted the agreement. */
    private fun submitAgreement() {
        // The empty result is posted first, so the observer sees the request start before any
        // response arrives.
        agreeState.value = LoadResult()
        // Sends agreementFlag with the value 1; agreeState.value is set from the observer, and
        // LiveData allows that only on the main thread.
        RetrofitFactory.createService(RalvoVoApi::class.java)
            .updateFollowerRule(JsonRequestBody.createRequestBody(1, "agreementFlag"))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createRequestObserver())
    }

    private fun createRequestObserver(): Observer<Any> = object : Observer<Any> {
        override fun onSubscribe(d: Disposable) {
            addDisposable(d)
        }

        override fun onNext(t: Any) {
            agreeState.value = LoadResult(t)
        }

        override fun onError(e: Throwable) {
            // Failure is stored with code -1 and the exception message, which may be null.
            agreeState.value = LoadResult(-1, e.message)
        }

        // Nothing to do here: onNext has already stored the response.
        override fun onComplete() {
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        binding.webView.destroy()
        super.onDestroy()
    }

    /** Opens the agreement for a trader id; the result is true once it was accepted. */
    class FollowerAgreementContract : ActivityResultContract<String?, Any>() {
        override fun createIntent(context: Context, input: String?): Intent =
            Intent(context, FollowerAgreementActivity::class.java).putExtra("traderId", input)

        /**
         * Any result code other than RESULT_OK, such as leaving with back or the back arrow, gives
         * false; the value is a Boolean typed as Any.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Any = resultCode == Activity.RESULT_OK
    }
}

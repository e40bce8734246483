package com.ixrerex.defaultui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ixrerex.core.R
import com.ixrerex.defaultui.view.ConfirmationFragment
import com.ixrerex.defaultui.view.DigitalIdentityFragment
import com.ixrerex.defaultui.view.DocumentSelectionFragment
import com.ixrerex.defaultui.view.FaceHelpFragment
import com.ixrerex.defaultui.view.IDScanFragment
import com.ixrerex.defaultui.view.IxrerexDialog
import com.ixrerex.defaultui.view.MethodSelectionFragment
import com.ixrerex.defaultui.view.NfcScanFragment
import com.ixrerex.defaultui.view.UploadDocumentFragment
import com.ixrerex.sdk.enums.IxrerexDataCenter
import com.ixrerex.sdk.enums.IxrerexScanStep
import com.ixrerex.sdk.error.IxrerexError
import com.ixrerex.sdk.result.IxrerexResult
import ixrerex.callback.IxrerexActivityAction
import ixrerex.callback.IxrerexActivityObserver
import ixrerex.ui.ScanScreenEvents

/**
 * The document scan's default screens. The host app starts it with the session token, the data
 * centre ("EU", "US" or "SG") and optionally a theme. It finishes with RESULT_OK and an
 * "IXREREX_ERR" extra of 0 when the scan completed, or the error's code when the user gave up
 * after an error; a cancelled scan finishes with RESULT_CANCELED.
 */
class IxrerexActivity : AppCompatActivity() {

    lateinit var viewModel: IxrerexViewModel
        private set

    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = intent.getIntExtra(EXTRA_CUSTOM_THEME, 0)
        if (theme != 0) setTheme(theme)
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val container = FrameLayout(this).apply { id = R.id.container }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        root.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(progress, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        setContentView(root)

        val token = intent.getStringExtra(EXTRA_TOKEN).orEmpty()
        val dataCenter = IxrerexDataCenter.fromString(intent.getStringExtra(EXTRA_DATACENTER))
        viewModel = ViewModelProvider(this, IxrerexViewModel.Factory(application, token, dataCenter))[IxrerexViewModel::class.java]
        viewModel.result.observe(this, IxrerexActivityObserver(this, 0))
        viewModel.error.observe(this, IxrerexActivityObserver(this, 1))
        viewModel.screen.observe(this, IxrerexActivityObserver(this, 2))
        viewModel.processing.observe(this) { busy -> progress.visibility = if (busy) View.VISIBLE else View.GONE }

        if (token.isEmpty()) {
            showError(this, IxrerexError.UNAUTHORIZED)
        } else if (savedInstanceState == null) {
            root.post(IxrerexActivityAction(this, 0))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        IxrerexActivityAction(this, 1).run()
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    companion object {
        const val EXTRA_TOKEN = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_TOKEN"
        const val EXTRA_DATACENTER = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_DATACENTER"
        const val EXTRA_CUSTOM_THEME = "com.ixrerex.defaultui.IxrerexActivity.EXTRA_CUSTOM_THEME"
        const val EXTRA_ERROR = "IXREREX_ERR"
        const val EXTRA_SESSION = "IXREREX_SESSION"

        /** Opens the session. */
        @JvmStatic
        fun startSession(activity: IxrerexActivity) = activity.viewModel.start()

        /** The user backs out of the scan. */
        @JvmStatic
        fun cancelScan(activity: IxrerexActivity) = activity.viewModel.cancel()

        /** The user retries after an error. */
        @JvmStatic
        fun retryScan(activity: IxrerexActivity) = activity.viewModel.retry()

        /** The scan completed: the host app gets RESULT_OK with no error. */
        @JvmStatic
        fun finishWithResult(activity: IxrerexActivity, result: IxrerexResult) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().putExtra(EXTRA_ERROR, 0).putExtra(EXTRA_SESSION, result.sessionId)
            )
            activity.finish()
        }

        /**
         * An error: a cancel finishes at once; anything else asks whether to retry, and giving up
         * returns the error's code to the host app. None (an error cleared by a retry) shows nothing.
         */
        @JvmStatic
        fun showError(activity: IxrerexActivity, error: IxrerexError?) {
            if (error == null) return
            if (error == IxrerexError.CANCELLED) {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
                return
            }
            IxrerexDialog.show(activity, "Verification", error.message, "Retry", "Close", object : IxrerexDialog.DialogAction {
                override fun onPositive() {
                    IxrerexActivityAction(activity, 2).run()
                }

                override fun onNegative() {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ERROR, error.code))
                    activity.finish()
                }
            })
        }

        /** Shows the screen for the step the event names. */
        @JvmStatic
        fun showStepScreen(activity: IxrerexActivity, event: ScanScreenEvents.StateChanged) {
            val fragment: Fragment = when (event.state as? IxrerexScanStep ?: return) {
                IxrerexScanStep.METHOD_SELECTION -> MethodSelectionFragment()
                IxrerexScanStep.DOCUMENT_SELECTION -> DocumentSelectionFragment()
                IxrerexScanStep.SCAN_FRONT, IxrerexScanStep.SCAN_BACK -> IDScanFragment()
                IxrerexScanStep.UPLOAD -> UploadDocumentFragment()
                IxrerexScanStep.NFC -> NfcScanFragment()
                IxrerexScanStep.FACE -> FaceHelpFragment()
                IxrerexScanStep.DIGITAL_IDENTITY -> DigitalIdentityFragment()
                IxrerexScanStep.CONFIRMATION -> ConfirmationFragment()
                IxrerexScanStep.PROCESSING, IxrerexScanStep.DONE -> return
            }
            activity.show(fragment)
        }
    }
}

/*
 * Runs a full-screen Android camera scan screen for a face check. It works with the session
 * controller from InternalRoot: onCreate reads camera info and the claim config from it, sets up
 * the views, window and theme, and starts the renderer once camera permission is granted.
 * initFlowsSuspend starts the collectors. They send orientation, frames and frame rate to the
 * session, and apply face states, UI events, liveness states and final or public states to the
 * oval overlay, the prompt and the lifecycle. The scan state lives in currentState and changes
 * only through setScanState. Scanning starts when hovalayReadyFlow and endAnimationFlow are both
 * true.
 */
package com.jallelor.sdk.impl.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.PaintDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jallelor.sdk.R
import com.jallelor.sdk.binding.FullScreenBinding
import com.jallelor.sdk.capture.CameraInfo
import com.jallelor.sdk.cameray.CameraApi
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.AssuranceType
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.exception.CameraPermissionException
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.graphics.jallelor.OpenGLRenderer
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.platform.HapticFeedback
import com.jallelor.sdk.platform.SystemBarsStyler
import com.jallelor.sdk.preferences.PreferenceStore
import com.jallelor.sdk.camera2.CameraPreview
import com.jallelor.sdk.screen.DisplayOrientation
import com.jallelor.sdk.camera2.PromptMessage
import com.jallelor.sdk.session.CaptureEvent
import com.jallelor.sdk.session.DiagnosticsEvent
import com.jallelor.sdk.session.FinalState
import com.jallelor.sdk.session.FrameQualityEvent
import com.jallelor.sdk.session.LivenessState
import com.jallelor.sdk.session.PublicState
import com.jallelor.sdk.session.SdkEvent
import com.jallelor.sdk.session.SdkSession
import com.jallelor.sdk.session.UiEvent
import com.jallelor.sdk.session2.InternalRoot
import com.jallelor.sdk.ui.views.HovalayView
import com.jallelor.sdk.ui.views.ShimmeringImageView
import com.jallelor.sdk.util.Debouncer
import com.jallelor.sdk.util.OrientationUtils
import com.jallelor.sdk.util.TimeoutTimer
import com.jallelor.sdk.util.TypefaceHelper
import com.jallelor.sdk.util.logTag
import com.jallelor.sdk.util.orDefault
import com.jallelor.sdk.util.runOnMain
import com.jallelor.sdk.animation.setFullBrightness as setBrightnessOverride
import com.jallelor.sdk.animation.setKeepScreenOn
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.delay
import kotlinx.coroutines.CommonHelpers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Because coroutineContext is job plus Dispatchers.Main, a bare launch in this class runs on the
 * main thread. Every launch through this scope is cancelled when onDestroy cancels job.
 */
open class FullScreenActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Only LIVENESS_INIT, LIVENESS_FINISH, both GPA_INIT states, GPA_NO_FACE and
     * GPA_FLASHING_STARTING change views in setScanState. The other states are only recorded in
     * currentState, where the LIVENESS_SUPPLEMENTARY_FRAME guard and the repeat check read them.
     */
    enum class ScanState {
        GPA_INIT_NO_SUPPLEMENTARY,
        GPA_INIT_SUPPLEMENTARY,
        GPA_SUPPLEMENTARY_FRAME,
        GPA_FACE,
        GPA_NO_FACE,
        GPA_FLASHING_STARTING,
        LIVENESS_SUPPLEMENTARY_FRAME,
        LIVENESS_SCAN,
        LIVENESS_STOP_SCAN,
        LIVENESS_FINISH,
        LIVENESS_INIT,
    }

    companion object {
        /**
         * Prompt debouncer delay in milliseconds. startCountdown sets the delay to 0 and
         * cancelCountdown restores this value.
         */
        private const val INITIAL_PROMPT_DELAY = 350L
        /**
         * With INTERVAL_MS, the countdown lasts 2000 ms and ticks about every 1000 ms, so onTick
         * starts the oval progress at the tick with about 1000 ms left.
         */
        private const val COUNTDOWN_TIME_MS = 2000L
        private const val INTERVAL_MS = 1000L
        /**
         * The same value is the animation length passed to animateEnd and the wait before
         * endAnimationFlow goes back to true after a Success final state.
         */
        private const val END_ANIMATION_TIME_TOTAL = 600
        private const val END_ANIMATION_CHECKMARK_DELAY = 400
        /**
         * onRequestPermissionsResult matches this code to tell its own camera request apart from
         * others.
         */
        private const val PERMISSION_REQUEST_CODE = 2001

        // Access for the flow collectors of this screen, which run outside the class.

        internal fun closeUiFor(activity: FullScreenActivity) = activity.closeUI()

        internal fun getOverlayView(activity: FullScreenActivity): HovalayView = activity.hovalayView

        internal fun getPreviewView(activity: FullScreenActivity): OpenGLRenderer = activity.rendererView

        /**
         * Each call goes through the getter, which reads InternalRoot.getUI() again and throws if
         * it is null.
         */
        internal fun getController(activity: FullScreenActivity): SdkSession = activity.sessionController

        /**
         * The state goes through setScanState, so repeated states and the liveness guard there
         * still apply.
         */
        internal fun applyScanState(activity: FullScreenActivity, state: ScanState) = activity.setScanState(state)

        internal fun getBinding(activity: FullScreenActivity): FullScreenBinding = activity.binding

        internal fun getVibrator(activity: FullScreenActivity): HapticFeedback = activity.vibrator

        internal fun getHistogramView(activity: FullScreenActivity): ImageView = activity.histogramPreview

        internal fun getTextView(activity: FullScreenActivity): TextView = activity.debugTextView

        internal fun getPreferences(activity: FullScreenActivity): PreferenceStore = activity.preferences

        /**
         * Calls startScanningUi on the caller's thread. The gate collector in initFlowsSuspend
         * posts the same call to the main thread through runOnMain.
         */
        internal fun startScanning(activity: FullScreenActivity) = activity.startScanningUi()

        /** The face completed the liveness path: the oval shows its end state. */
        internal fun completeLiveness(activity: FullScreenActivity) = activity.hovalayView.updateFaceState(FaceState.END_FACE_PATH)

        /** The face left the path: the oval starts again from nothing. */
        internal fun resetLiveness(activity: FullScreenActivity) = activity.hovalayView.reset()

        /**
         * Starts a new set of collectors in the given scope on each call, apart from the set
         * onCreate starts in lifecycleScope.
         */
        internal suspend fun initFlows(activity: FullScreenActivity, scope: CoroutineScope) = with(activity) { scope.initFlowsSuspend() }
    }

    internal fun getRenderer(): OpenGLRenderer = rendererView

    /**
     * Setting this to true while endAnimationFlow is true lets the gate collector run
     * startScanningUi.
     */
    internal fun getHovalayReadyFlow(): MutableStateFlow<Boolean> = hovalayReadyFlow

    /**
     * Starts as true, so only readiness holds back the first scan. animateHovalEnd sets it to
     * false until a Success final state sets it back.
     */
    internal fun getEndAnimationFlow(): MutableStateFlow<Boolean> = endAnimationFlow

    /** A final state reopens the scanning gate after the end animation, as the final state flow does. */
    internal fun showResultState(state: FinalState) {
        // A StateFlow ignores a value equal to its current one. The emit of true therefore only
        // wakes the gate collector when the flow is false, as after animateHovalEnd.
        if (state is FinalState.Success) {
            launch(Dispatchers.Main) {
                delay(END_ANIMATION_TIME_TOTAL.toLong())
                endAnimationFlow.emit(true)
            }
        }
    }

    /**
     * Uses the same path as the livenessFlow collector, but does not switch threads, and
     * handleFaceState changes views.
     */
    internal fun onFaceEvent(faceState: FaceState) = handleFaceState(faceState)

    // region views

    private val sessionController: SdkSession
        get() = InternalRoot.getUI()!!

    /**
     * Assigned in initOrientation. setupViews reads it, so onCreate must call initOrientation
     * first.
     */
    private lateinit var preferences: PreferenceStore

    /** screen orientation*/
    private lateinit var displayOrientation: Orientation

    /**
     * Inflated first in onCreate. Every view getter below reads through it on each access, so
     * touching a view before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FullScreenBinding

    private val promptView: TextView get() = binding.promptTextView

    private val debugTextView: AppCompatTextView get() = binding.debugTextView

    private val titleTextView: AppCompatTextView get() = binding.titleTextView

    /**
     * Shows the logo from the theme, set in updateFaceImage. The shimmer logo is logoImageView
     * below.
     */
    private val logoView: ImageView get() = binding.logoImageView

    private val logoImageView: ShimmeringImageView get() = binding.jallelorLogoImageView

    private val hovalayView: HovalayView get() = binding.hovalayView

    private val rendererView: OpenGLRenderer get() = binding.rendererView

    private val closeButton: ImageView get() = binding.closeButton

    private val debugSwitch: SwitchCompat get() = binding.debugOverlaySwitch

    private val fullFrame: FrameLayout get() = binding.contentFrame

    private val header: LinearLayout get() = binding.headerLayout

    /**
     * setupViews first sets this from isDebugMenuAvailable. The updateDebugVisibility call that
     * follows overwrites that from the overlay preference.
     */
    private val histogramPreview: ImageView get() = binding.histogramPreView

    // endregion

    // region fields

    private lateinit var relativeOrientation: Orientation

    /**
     * Read from cameraInfoFlow in onCreate. If no value is present, the !! throws and onCreate
     * finishes the activity.
     */
    private lateinit var cameraInfo: CameraInfo

    /**
     * Fetched the first time stopAccessibilitySpeech runs and reused after that.
     */
    private var accessibilityManager: AccessibilityManager? = null

    /**
     * Non-null from startTimeout until stopTimeout. startTimeout clears any earlier timer first,
     * so only one timer is live at a time.
     */
    private var timeoutTimer: TimeoutTimer? = null

    private lateinit var cameraAPI: CameraApi

    /**
     * Guards startRenderer, so the renderer starts at most once for each activity instance.
     */
    private var rendererStarted = false

    /**
     * Set just before the permission dialog opens, so the pause the dialog causes does not emit
     * SdkEvent.Stopped. onPause resets it every time.
     */
    private var permissionRequested = false

    private lateinit var vibrator: HapticFeedback

    /**
     * Null until initScanState runs, and stays null for assurance types other than GPA and
     * LIVENESS.
     */
    private var currentState: ScanState? = null

    /**
     * Non-null while a countdown runs. handleFaceState uses it to decide whether to start a
     * countdown or cancel one.
     */
    private var countdownTimer: CountDownTimer? = null

    /**
     * Parent of coroutineContext. The frame-rate loop in initFlowsSuspend also reads it to know
     * when to stop.
     */
    private val job = CommonHelpers.newJob()

    override val coroutineContext: CoroutineContext = job + Dispatchers.Main + CoroutineName(logTag(this))

    /**
     * Read during construction, before onCreate, so a missing claim response throws a
     * NullPointerException before the activity is created.
     */
    private val config: ClaimResponse = sessionController.claimResponseFlow.value!!

    private val viewModel: CameraOptions.Theme = sessionController.theme

    private val filterStyle = viewModel.filterStyle

    /**
     * False until UiEvent.StartScanning sets it. It is one of the two inputs of the scan gate.
     */
    private val hovalayReadyFlow = MutableStateFlow(false)

    private val endAnimationFlow = MutableStateFlow(true)

    /**
     * Each posted PromptMessage reaches updatePrompt through runOnMain, so the prompt view is
     * changed on the main thread.
     */
    private val promptDebouncer = Debouncer<PromptMessage>(INITIAL_PROMPT_DELAY) { message ->
        runOnMain { updatePrompt(message) }
    }

    // endregion

    // region Lifecycle implementation

    override fun onCreate(bundle: Bundle?) {
        // The binding is inflated before the try block so that finish(), which uses rendererView,
        // still works when the early return is taken.
        super.onCreate(bundle)
        binding = FullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If there is no camera info, or building CameraPreview throws, the activity finishes and
        // every later setup step is skipped.
        try {
            cameraInfo = sessionController.cameraInfoFlow.value!!
            cameraAPI = CameraPreview(sessionController.cameraEvents, cameraInfo)
        } catch (exception: Exception) {
            finish()
            return
        }
        // Must come before setupViews, which reads preferences and the orientation values this
        // step sets.
        initOrientation()
        setupViews()
        // CREATED is the lowest active state, so the collectors run from creation until
        // destruction and restart only if the lifecycle comes back to CREATED.
        lifecycleScope.launch {
            this@FullScreenActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                initFlowsSuspend()
            }
        }
        applyFontStyle()
        setupWindow()
        applyTheme()
        initScanState()
        // The renderer triggers the permission check through this delegate. The renderer only
        // starts after it calls back.
        setupPermissionsDelegate()
    }


    /**
     * Clears the renderer's end-animation flag and stops both timers before finishing, so no timer
     * callback runs against a finishing screen.
     */
    override fun finish() {
        logTag(this)

        rendererView.setLAEndAnimationFlag(false)

        stopTimeout()
        cancelCountdown()

        super.finish()
    }

    /**
     * Reports SdkEvent.Stopped on Dispatchers.Default, then lets the default back handling close
     * the screen.
     */
    override fun onBackPressed() {
        logTag(this)
        launch(Dispatchers.Default) {
            sessionController.sessionEvents.emit(SdkEvent.Stopped)
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Releases the renderer and emits Finishing only if the activity is finishing. onStop runs
        // the same check earlier.
        stopSessionIfFinishing()
        hovalayView.reset()
        logoImageView.stopShimmer()
        promptDebouncer.cancel()
        // Cancelling job stops every coroutine launched through this scope, including the
        // frame-rate loop whose condition reads job.isActive.
        if (job.isActive) {
            job.cancel()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // A pause that is not finishing and not caused by the permission dialog counts as the
        // session being stopped.
        if (!isFinishing && !permissionRequested) {
            launch(Dispatchers.Default) {
                sessionController.sessionEvents.emit(SdkEvent.Stopped)
            }
        }
        permissionRequested = false
        super.onPause()
        rendererView.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a denied first result for the code of this activity emits PermissionDenied. A grant
        // emits nothing here.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            logTag(this)
            launch(Dispatchers.Default) {
                sessionController.sessionEvents.emit(SdkEvent.PermissionDenied(CameraPermissionException(this@FullScreenActivity)))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Stops any ongoing speech, resumes the renderer and hides the system bars again, since
        // they can come back while the screen is away.
        stopAccessibilitySpeech()
        rendererView.onResume()
        hideSystemUi()
    }

    override fun onStop() {
        // Turns off the brightness override and keep-screen-on flag, so they do not apply while
        // the screen is not visible.
        window.setBrightnessOverride(false)
        window.setKeepScreenOn(false)
        stopSessionIfFinishing()
        super.onStop()
    }

    // endregion

    // region Ui implementation

    private fun hideSystemUi() {
        // With decor fitting turned off, the content draws behind the hidden system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, fullFrame)
        windowInsetsController.hide(
            WindowInsetsCompat.Type.systemBars()
        )
        // System bars reappear temporarily when swiped in
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseButtonClick(view: View) {
        onBackPressed()
    }

    private fun updateFaceImage() {
        // Bitmap, Drawable and Resource sources each use their own ImageView setter.
        when (val logo = viewModel.logo) {
            is CameraOptions.LogoSource.Bitmap -> logoView.setImageBitmap(logo.value)
            is CameraOptions.LogoSource.Drawable -> logoView.setImageDrawable(logo.value)
            is CameraOptions.LogoSource.Resource -> logoView.setImageResource(logo.value)
        }
    }

    private fun initOrientation() {
        displayOrientation = DisplayOrientation.of(this)
        val sensorOrientation = cameraInfo.sensorOrientation

        // Combines the camera sensor orientation with the display orientation to get the angle
        // that is passed to the renderer in startRenderer.
        relativeOrientation = OrientationUtils.getAngleOfCameraRelativeToDisplay(
            sensorOrientation,
            displayOrientation
        )

        preferences = PreferenceStore(this)
        vibrator = HapticFeedback(this)
    }

    private fun setupPermissionsDelegate() {
        // The renderer calls initCameraPermission through this delegate.
        rendererView.setPermissionsDelegate { initCameraPermission() }
    }

    private fun startTimeout() {
        stopTimeout()
        // Built with 1000L and false. Its callback moves the scan state to LIVENESS_STOP_SCAN
        // unless stopTimeout runs first.
        timeoutTimer = TimeoutTimer(1000L, false) {
            onStopScanRequestedStatic()
        }
    }

    private fun stopTimeout() {
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    private fun stopAccessibilitySpeech() {
        // The service is fetched only once. Speech is interrupted only when accessibility is
        // enabled, so a new announcement does not queue behind an old one.
        if (accessibilityManager == null)
            accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        accessibilityManager?.let {
            if (it.isEnabled)
                it.interrupt()
        }
    }

    private fun setupViews() {
        with(promptView) {
            visibility = View.VISIBLE
        }

        // Places the prompt with a 10 percent offset; computeTopMargin shows the arithmetic.
        layoutPrompt(10)

        // -1 starts the prompt cleared and hidden until the first face prompt arrives.
        setPromptText(promptView, -1)

        setTitleText(viewModel.title.orDefault("")!!)

        updateFaceImage()

        // In landscape the title is kept to a single line.
        if (!viewModel.screenOrientation.isPortrait) {
            titleTextView.maxLines = 1
        }

        histogramPreview.visibility = if (preferences.isDebugMenuAvailable()) View.VISIBLE else View.INVISIBLE

        // The listener is set before isChecked. If the stored value differs from the switch's
        // state, setDebugEnabled then runs and writes that same value back.
        debugSwitch.setOnCheckedChangeListener(::setDebugEnabled)
        debugSwitch.isChecked = preferences.getDebugOverlayOn()
        debugSwitch.visibility = if (preferences.isDebugMenuAvailable()) View.VISIBLE else View.GONE

        updateDebugVisibility()
        setupCloseButton()
        applyFilterStyle()

        // Starts the shimmer only when the config enables it. Otherwise the logo stays invisible
        // but still takes up space.
        logoImageView.visibility = if (config.isShimmerEnabled()) {
            logoImageView.startShimmer()
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        hovalayView.setSurroundColor(viewModel.surroundColor)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun setDebugEnabled(button: CompoundButton, isChecked: Boolean) {
        preferences.setDebugOverlay(isChecked)
        updateDebugVisibility()
    }

    private fun updateDebugVisibility() {
        // INVISIBLE keeps the debug views' layout space, so toggling the overlay does not move
        // other views.
        val debugVisibility = if (preferences.getDebugOverlayOn()) View.VISIBLE else View.INVISIBLE
        debugTextView.visibility = debugVisibility
        histogramPreview.visibility = if (preferences.getDebugOverlayOn()) View.VISIBLE else View.INVISIBLE
    }

    private fun applyFilterStyle() {
        // A Custom style passes its own filter, and Clear maps to NaturalFilter.CLEAR.
        when (filterStyle) {
            is CameraOptions.FilterStyle.Custom -> rendererView.setNaturalFilterStyle(filterStyle.value)
            is CameraOptions.FilterStyle.Clear -> rendererView.setNaturalFilterStyle(CameraOptions.NaturalFilter.CLEAR)
        }
    }

    private fun setupCloseButton() {
        when (val logo = viewModel.hovalayStyle.logo) {
            is CameraOptions.LogoSource.Bitmap -> closeButton.setImageBitmap(logo.value)
            is CameraOptions.LogoSource.Drawable -> closeButton.setImageDrawable(logo.value)
            is CameraOptions.LogoSource.Resource -> closeButton.setImageResource(logo.value)
        }
        // SRC_IN replaces the colour of the icon's pixels with the tint and keeps their alpha.
        closeButton.setColorFilter(
            viewModel.hovalayStyle.tintColor,
            PorterDuff.Mode.SRC_IN
        )
        closeButton.setOnClickListener(::onCloseButtonClick)
    }

    private fun setupWindow() {
        hideSystemUi()
        // FLAG_SECURE blocks screenshots and screen recording of this window unless the theme
        // allows screenshots.
        if (!viewModel.allowScreenshots) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        val styler = SystemBarsStyler(window)
        // Light status and navigation bars use dark icons, to match the transparent header.
        styler.setLightStatusBars(true)
        styler.setLightNavigationBars(true)
    }

    private fun applyFontStyle() {
        // Any other font source gives null, and the default fonts are kept.
        val typeface: Typeface? = when (val source = viewModel.fontSource) {
            is CameraOptions.FontSource.Res -> TypefaceHelper.loadResource(this, source.value)
            is CameraOptions.FontSource.Asset -> TypefaceHelper.loadAsset(this, source.value)
            else -> null
        }
        if (typeface != null) {
            TypefaceHelper.applyTo(promptView, typeface)
            TypefaceHelper.applyTo(titleTextView, typeface)
        }
    }

    private fun applyTheme() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        titleTextView.setTextColor(viewModel.titleColor)
        header.setBackgroundColor(Color.TRANSPARENT)

        promptView.setTextColor(viewModel.promptColor)
        // The prompt background must be a PaintDrawable before setBackgroundColorTint runs,
        // because that method only tints a PaintDrawable.
        val safeDrawable = PaintDrawable()
        if (viewModel.hasCornerRadius) {
            safeDrawable.setCornerRadius(
                resources.getDimension(R.dimen.jallelor__prompt_text_corner_radius)
            )
        }
        promptView.background = safeDrawable
        setBackgroundColorTint(viewModel.backgroundTint)

        // The oval's end colour comes from the liveness colours for LIVENESS and from the GPA
        // colours for every other assurance type.
        if (config.assuranceType == AssuranceType.LIVENESS) {
            hovalayView.setHovalEndColor(viewModel.livenessColors.endColor)
        } else {
            hovalayView.setHovalEndColor(viewModel.gpaColors.endColor)
        }
    }

    private fun initScanState() {
        // GPA picks its initial state from supplementaryRequired. Assurance types other than GPA
        // and LIVENESS set no state.
        if (config.assuranceType == AssuranceType.GENUINE_PRESENCE_ASSURANCE) {
            if (config.supplementaryRequired) {
                setScanState(ScanState.GPA_INIT_SUPPLEMENTARY)
            } else {
                setScanState(ScanState.GPA_INIT_NO_SUPPLEMENTARY)
            }
        }
        if (config.assuranceType == AssuranceType.LIVENESS) {
            setScanState(ScanState.LIVENESS_INIT)
        }
    }

    private fun setBackgroundColorTint(promptBackgroundColour: Int) {
        val safeDrawable = promptView.background
        // After startScanningUi calls setBackgroundColor, the background is no longer a
        // PaintDrawable, so this tint has no effect.
        if (safeDrawable is PaintDrawable) {
            safeDrawable.paint.color = promptBackgroundColour
        }
    }

    private fun computeTopMargin(
        heightPercent: Int,
    ): Int {
        val metrics = resources.displayMetrics
        // Example: with 1080 by 2400 pixels, width is (0.9 * 1080 * 1.3333333334) = 1296. With
        // heightPercent 10 the result is 1200 - 648 + (1296 / 100 * 10) = 1200 - 648 + 120 = 672.
        // The integer division truncates 12.96 to 12.
        val width = (0.9 * metrics.widthPixels * 1.3333333334f).toInt()

        return (metrics.heightPixels / 2) - (width / 2) + (width / 100 * heightPercent)
    }

    private fun layoutPrompt(heightPercent: Int) {
        val topMargin = computeTopMargin(heightPercent)
        val params = promptView.layoutParams as FrameLayout.LayoutParams
        params.topMargin = topMargin
        promptView.layoutParams = params
        // Limits the prompt to 90 percent of the screen width, for example 972 pixels on a 1080
        // pixel wide screen.
        promptView.maxWidth = (resources.displayMetrics.widthPixels * 0.9).toInt()
    }

    // A text id of -1 clears and hides the view
    private fun setPromptText(view: TextView, textId: Int) {
        if (textId == -1) {
            view.text = ""
            view.visibility = View.INVISIBLE
        } else {
            view.setText(textId)
            view.visibility = View.VISIBLE
        }
    }

    private fun updatePrompt(message: PromptMessage?) {
        // A null message or unchanged visible text is skipped, so the same prompt is not announced
        // again.
        if (message != null && message.visual != promptView.text.toString()) {
            setPromptTextAndDescription(promptView, message.visual, message.audible)
        }
    }

    private fun setPromptTextAndDescription(view: TextView, visibleText: String?, audibleText: String?) {
        // Null or empty visible text clears the text and description and hides the view.
        if (visibleText.isNullOrEmpty()) {
            view.text = ""
            view.contentDescription = ""
            view.visibility = View.INVISIBLE
        } else {
            // With no audible text, accessibility services skip the prompt. Only non-empty audible
            // text is announced, after any earlier speech is stopped.
            promptView.importantForAccessibility = if (audibleText != null) {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            view.text = visibleText
            if (audibleText != null && audibleText.isNotEmpty()) {
                stopAccessibilitySpeech()
                promptView.announceForAccessibility(audibleText)
            }
            view.visibility = View.VISIBLE
        }
    }

    private fun setTitleText(text: String) {
        titleTextView.visibility = View.VISIBLE
        // The title is announced only when its text changes, but it is always made visible.
        if (text != titleTextView.text.toString()) {
            titleTextView.announceForAccessibility(text)
        }
        titleTextView.text = text
    }

    private fun setScanState(newState: ScanState) {
        // Repeated states return early, so the view changes below run only on a real change.
        if (currentState == newState) {
            return
        }
        // Once liveness scanning is under way, the supplementary frame state is ignored
        if (newState == ScanState.LIVENESS_SUPPLEMENTARY_FRAME &&
            (currentState == ScanState.LIVENESS_SCAN || currentState == ScanState.LIVENESS_STOP_SCAN || currentState == ScanState.LIVENESS_FINISH)
        ) {
            return
        }
        when (newState) {
            ScanState.LIVENESS_INIT -> {
                hovalayView.setForegroundGColor(viewModel.livenessColors.initColor)
            }

            ScanState.LIVENESS_FINISH -> {
                hovalayView.setForegroundGColor(viewModel.livenessColors.endColor)
                // The end colour is set before the end animation starts.
                animateHovalEnd()
            }

            ScanState.GPA_INIT_SUPPLEMENTARY, ScanState.GPA_INIT_NO_SUPPLEMENTARY -> {
                hovalayView.clearProgress()
                hovalayView.setForegroundGColor(viewModel.gpaColors.foregroundColor)
            }

            ScanState.GPA_NO_FACE -> {
                hovalayView.setForegroundGColor(viewModel.gpaColors.foregroundColor)
            }

            ScanState.GPA_FLASHING_STARTING -> {
                // The prompt is hidden when flashing starts.
                promptView.visibility = View.INVISIBLE
                hovalayView.stopFlashing()
            }

            else -> {}
        }
        // Assigned only after the effects, so the checks above always compare against the previous
        // state.
        currentState = newState
    }

    private fun handleFaceState(face: FaceState) {
        // Update face state / prompt:
        when (face) {
            // The first when picks a scan state. Path states (FACE_PATH, NO_FACE_PATH,
            // TOO_FAR_FACE_PATH, TOO_CLOSE_FACE_PATH) leave it unchanged. Any state not listed
            // cancels a running countdown and moves to GPA_NO_FACE.
            FaceState.END_FACE_PATH -> setScanState(ScanState.LIVENESS_FINISH)

            FaceState.READY -> {
                setScanState(ScanState.GPA_FACE)
                vibrator.vibrate(HapticFeedback.Effect.FACE_FOUND)
            }

            FaceState.FACE_PATH, FaceState.NO_FACE_PATH, FaceState.TOO_FAR_FACE_PATH, FaceState.TOO_CLOSE_FACE_PATH -> {}

            else -> {
                if (countdownTimer != null) {
                    cancelCountdown()
                }
                setScanState(ScanState.GPA_NO_FACE)
            }
        }
        // The overlay gets every face state, including ones that change no scan state.
        hovalayView.updateFaceState(face)
        var prompt: Pair<Int, Int?>? = null
        when (face) {
            FaceState.END_FACE_PATH -> prompt = createPromptPair(R.string.jallelor__prompt_liveness_scan_completed, R.string.jallelor__prompt_liveness_scan_completed)
            // READY sets no prompt here. startCountdown shows the get-ready prompt, and only when
            // no countdown is running, so repeated READY events do not restart it.
            FaceState.READY -> {
                if (countdownTimer == null) {
                    startCountdown()
                }
            }

            // Example: NO_FACE posts the align text with its own accessibility text. TOO_FAR posts
            // one string for both. The roll, yaw and pitch states have no audible text, so the
            // prompt is marked not important for accessibility and is not announced. Face states
            // not listed keep the current prompt.
            FaceState.FACE_PATH, FaceState.NO_FACE_PATH, FaceState.NO_FACE -> prompt = createPromptPair(R.string.jallelor__prompt_align_face, R.string.jallelor__accessibility_prompt_align_face)
            FaceState.TOO_FAR_FACE_PATH, FaceState.TOO_FAR -> prompt = createPromptPair(R.string.jallelor__prompt_too_far, R.string.jallelor__prompt_too_far)
            FaceState.TOO_CLOSE_FACE_PATH, FaceState.TOO_CLOSE -> prompt = createPromptPair(R.string.jallelor__prompt_too_close, R.string.jallelor__prompt_too_close)
            FaceState.TOO_BRIGHT -> prompt = createPromptPair(R.string.jallelor__prompt_too_bright, R.string.jallelor__prompt_too_bright)
            FaceState.ROLL_TOO_HIGH -> prompt = createPromptPair(R.string.jallelor__prompt_roll_too_high)
            FaceState.ROLL_TOO_LOW -> prompt = createPromptPair(R.string.jallelor__prompt_roll_too_low)
            FaceState.YAW_TOO_HIGH -> prompt = createPromptPair(R.string.jallelor__prompt_yaw_too_high)
            FaceState.YAW_TOO_LOW -> prompt = createPromptPair(R.string.jallelor__prompt_yaw_too_low)
            FaceState.PITCH_TOO_LOW -> prompt = createPromptPair(R.string.jallelor__prompt_pitch_too_low)
            FaceState.PITCH_TOO_HIGH -> prompt = createPromptPair(R.string.jallelor__prompt_pitch_too_high)
        }
        if (prompt != null) {
            showPrompt(prompt.first, prompt.second)
        }

    }

    private fun createPromptPair(@StringRes text: Int, @StringRes accessibilityText: Int? = null): Pair<Int, Int?> {
        return Pair<Int, Int?>(text, accessibilityText)
    }

    /**
     * Resolves both string ids. A null audible id stays null, and the pair is then posted to the
     * prompt debouncer.
     */
    private fun showPrompt(@StringRes promptText: Int, @StringRes audibleText: Int?) {
        val promptTextString = getString(promptText)
        val audibleTextString = audibleText?.let { getString(it) }
        postDebugMessage(promptTextString, audibleTextString)
    }

    private fun postDebugMessage(visual: String, audible: String?) {
        promptDebouncer.post(PromptMessage(visual, audible))
    }

    private fun startCountdown() {

        // Keeps accessibility services from reading the prompt during the countdown.
        // cancelCountdown turns this back on.
        promptView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        showPrompt(R.string.jallelor__prompt_get_ready, R.string.jallelor__prompt_get_ready)

        // A zero delay makes prompts posted during the countdown show without waiting.
        promptDebouncer.setDelay(0L)

        stopAccessibilitySpeech()

        // The timer runs for 2000 ms with 1000 ms ticks. Only a tick with at most 1000 ms left
        // starts the oval progress. onFinish clears the timer field so a later READY can start a
        // new countdown, then emits SupplementaryDataCaptured.
        countdownTimer = object : CountDownTimer(COUNTDOWN_TIME_MS, INTERVAL_MS) {
            override fun onFinish() {
                countdownTimer?.cancel()
                countdownTimer = null
                this@FullScreenActivity.launch(Dispatchers.Default) {
                    sessionController.captureEvents.emit(CaptureEvent.SupplementaryDataCaptured)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished <= INTERVAL_MS) {
                    hovalayView.startProgress()
                }
            }
        }.also { it.start() }
    }

    /**
     * Clears the timer and restores the prompt's accessibility and the 350 ms debounce delay that
     * startCountdown changed.
     */
    private fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null

        promptView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        promptDebouncer.setDelay(INITIAL_PROMPT_DELAY)

        stopAccessibilitySpeech()
    }

    private fun animateHovalEnd() {
        // The two callbacks set the renderer's end-animation flag and set endAnimationFlow to
        // false, which closes the scan gate. A later Success final state opens it again.
        hovalayView.animateEnd(
            { rendererView.setLAEndAnimationFlag(true) },
            {
                launch(Dispatchers.Main.immediate) {
                    endAnimationFlow.emit(false)
                }
            },
            END_ANIMATION_TIME_TOTAL,
            END_ANIMATION_CHECKMARK_DELAY,
        )
    }

    private fun closeUI() {
        // finish is posted to the main thread, because the collectors that call this run on
        // Dispatchers.Default.
        launch(Dispatchers.Main) {
            this@FullScreenActivity.finish()
        }
    }

    private fun startRenderer() {
        logTag(this)
        // Later calls, for example when the permission delegate fires again, do nothing once the
        // renderer is started.
        if (!rendererStarted) {
            rendererStarted = true
            logTag(this)

            rendererView.start(
                cameraAPI,
                viewModel,
                relativeOrientation,
                config.assuranceType,
            )
        }
    }

    private fun initCameraPermission() {
        // Starts the renderer only if the permission is already granted. Otherwise it requests it
        // and sets permissionRequested to protect the pause that follows.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startRenderer()
        } else {
            logTag(this)
            permissionRequested = true
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                PERMISSION_REQUEST_CODE
            )
        }

        // The renderer's screen size is published in both branches.
        launch(Dispatchers.Default) {
            sessionController.screenSizeFlow.emit(rendererView.screenSize)
        }

    }

    private fun onStopScanRequestedStatic() {
        // Runs when the timeout timer fires.
        setScanState(ScanState.LIVENESS_STOP_SCAN)
    }

    private fun startScanningUi() {
        // Vibrates, stops earlier speech, announces that scanning has begun, and hides the title
        // row and prompt before the renderer starts scanning.
        vibrator.vibrate(HapticFeedback.Effect.START_FLASHING)
        stopAccessibilitySpeech()
        promptView.announceForAccessibility(getString(R.string.jallelor__accessibility_prompt_scanning))
        logoImageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        setScanState(ScanState.GPA_FLASHING_STARTING)

        (titleTextView.parent as View).visibility = View.INVISIBLE

        promptView.setTextColor(Color.TRANSPARENT)
        promptView.setBackgroundColor(Color.TRANSPARENT)
        promptView.visibility = View.GONE

        rendererView.startScanning()
    }

    private fun stopSessionIfFinishing() {
        // Only when finishing does it release the renderer and emit SdkEvent.Finishing. A pause or
        // stop of a screen that stays alive does neither.
        if (isFinishing) {
            rendererView.release()
            launch(Dispatchers.Main) {
                sessionController.sessionEvents.emit(SdkEvent.Finishing)
            }
        }
    }

    // endregion

    // region Collectors

    private suspend fun CoroutineScope.initFlowsSuspend(): Job {
        // Each collector is a child of the receiver scope. The two orientation values are sent
        // once each time the collectors start.
        launch(Dispatchers.Default) {
            sessionController.displayOrientationFlow.emit(displayOrientation)
        }
        launch(Dispatchers.Default) {
            sessionController.relativeOrientationFlow.emit(relativeOrientation)
        }
        launch(Dispatchers.Default) {
            // combine waits until each of the three flows has given a value, then emits a preview
            // event whenever any of them changes.
            combine(
                CommonHelpers.nonNull(sessionController.sizeFlow),
                CommonHelpers.nonNull(sessionController.frameFlow),
                CommonHelpers.nonNull(CommonHelpers.distinct(sessionController.rotationFlow))
            ) { frameSize, frame, rotation ->
                Triple(frameSize, frame, rotation)
            }.collect { (frameSize, frame, rotation) ->
                sessionController.diagnosticsEvents.emit(DiagnosticsEvent.VideoFramePreview(frameSize, frame, rotation))
            }
        }
        launch(Dispatchers.Default) {
            // Each non-null frame is also forwarded as a frame quality event.
            CommonHelpers.nonNull(sessionController.frameFlow).collect { frame ->
                sessionController.settings.frameQualityEvents.emit(
                    FrameQualityEvent.FrameBytesReceived(frame)
                )
            }
        }
        launch(Dispatchers.Default) {
            // The identity comparison lets equal but separate FinalState instances through. A null
            // value is skipped. A Success reopens the scan gate after the 600 ms end animation.
            sessionController.finalStateFlow.distinctUntilChanged { left, right -> left === right }.collect { value ->
                if (value == null) {
                    return@collect
                }
                when (value) {
                    is FinalState.Success -> {
                        launch(Dispatchers.Main) {
                            delay(END_ANIMATION_TIME_TOTAL.toLong())
                            endAnimationFlow.emit(true)
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
        }
        launch(Dispatchers.Default) {
            // Canceled and Finished states close the screen. Null and other states do nothing.
            sessionController.publicStateFlow.distinctUntilChanged(PublicState::areSame).collect { state ->
                if (state == null) {
                    return@collect
                }
                when (state) {
                    is PublicState.Canceled, is PublicState.Finished -> closeUI()
                    else -> {
                        // do nothing
                    }
                }
            }
        }
        launch(Dispatchers.Default) {
            sessionController.overlayFlow.collect { color ->
                hovalayView.setSurroundColor(color)
            }
        }
        launch(Dispatchers.Default) {
            sessionController.blurFlow.collect { progress ->
                hovalayView.updateHovalCorner(progress)
            }
        }
        launch(Dispatchers.Default) {
            // The gate starts as false and true, so nothing passes until StartScanning sets ready.
            // It fires again each time endAnimationFlow goes from false back to true while ready
            // stays true.
            combine(
                hovalayReadyFlow,
                endAnimationFlow
            ) { ready, noAnimation ->
                Pair(ready, noAnimation)
            }.filter { (ready, noAnimation) ->
                ready && noAnimation
            }.collect {
                runOnMain { startScanningUi() }
            }
        }
        launch(Dispatchers.Default) {
            // CloseUi and AbortUi both close the screen. StopScanning only stops the timeout.
            sessionController.uiEventFlow.collect { event ->
                when (event) {
                    UiEvent.CloseUi, UiEvent.AbortUi -> closeUI()
                    // Scanning starts once the oval is ready, which the start of the scan itself marks.
                    UiEvent.StartScanning -> {
                        // Starts the stop-scan timeout and opens the readiness side of the gate.
                        startTimeout()
                        hovalayReadyFlow.value = true
                    }
                    UiEvent.StopScanning -> stopTimeout()
                }
            }
        }
        // Runs on Main because handleFaceState and setScanState change views directly.
        launch(Dispatchers.Main) {
            sessionController.livenessFlow.collect { state ->
                when (state) {
                    is LivenessState.FaceState -> handleFaceState(state.faceState)
                    // When flashing starts, the state moves to LIVENESS_SCAN. The
                    // LIVENESS_SUPPLEMENTARY_FRAME guard in setScanState uses that state.
                    LivenessState.FlashingStarting -> setScanState(ScanState.LIVENESS_SCAN)
                    else -> {
                        // do nothing
                    }
                }
            }
        }
        launch(Dispatchers.Default) {
            // Camera events are passed to the renderer without change.
            sessionController.cameraEventFlow.collect { event ->
                rendererView.handleCameraEvent(event)
            }
        }
        launch(Dispatchers.Default) {
            // Publishes the renderer frame rate every 300 ms while the activity is alive
            while (job.isActive) {
                delay(300L)
                sessionController.frameRateFlow.emit(rendererView.frameRate)
            }
        }
        // The debug text collector is returned as the Job of this function. The other collectors
        // run as siblings in the same scope.
        return launch(Dispatchers.Main) {
            sessionController.debugTextFlow.collect { text ->
                debugTextView.text = text
            }
        }
    }

    // endregion

}

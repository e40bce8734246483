package com.jallelor.sdk.session2

import android.app.Activity
import android.content.Context
import android.os.Build
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.camera.CaptureSession
import com.jallelor.sdk.camera.ProovSession
import com.jallelor.sdk.core.exception.CaptureAlreadyActiveException
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.MultiWindowUnsupportedException
import com.jallelor.sdk.session.SdkSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the active session and the UI host; session creation and lookup are guarded by a mutex.
 */
internal object InternalRoot {

    /**
     * Starts null until a state is published.
     */
    val stateFlow = MutableStateFlow<RootState?>(null)

    /**
     * Not guarded by sessionMutex, unlike activeSession.
     */
    private var uiHost: SdkSession? = null

    private var activeSession: Session? = null

    private val sessionMutex = Mutex()

    fun setUI(newUIHost: SdkSession?) {
        uiHost = newUIHost
    }

    fun getUI() = uiHost

    /**
     * No recorded session counts as no active capture.
     */
    private fun isCaptureActive(): Boolean {
        activeSession?.run {
            return isActive
        }
        return false
    }


    /**
     * Creates a new session. If there is already an active capture, create the session as a static session in the error state.
     */
    internal suspend fun createSession(context: Context, token: String, action: () -> CaptureSession): Session {
        // The check and the assignment share one lock, so two concurrent calls cannot both pass
        // the active-capture check. action runs under this lock and must not call createSession or
        // currentSession, because Mutex is not reentrant.
        sessionMutex.withLock {
            try {
                when {
                    isCaptureActive() -> {
                        // If there is an active capture, create a static session with error state
                        return ProovSession(
                            token = token,
                            currentState = JalleLorState.Error(CaptureAlreadyActiveException(context))
                        )
                    }

                    // isInMultiWindowMode exists from API 24; contexts that are not an Activity
                    // skip this check.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context is Activity -> {
                        if (context.isInMultiWindowMode) {
                            // If the session is being created in multi-window mode, create a static session with error state
                            return ProovSession(
                                token = token,
                                currentState = JalleLorState.Error(MultiWindowUnsupportedException(context))
                            )
                        }
                    }
                }

                // Otherwise, create a new session
                return action().also {
                    // Only sessions from action are recorded; the early error returns leave the
                    // previous activeSession in place.
                    activeSession = it
                }
            } catch (e: JalleLorException) {
                // An JalleLorException becomes an error-state session instead of propagating; other
                // exceptions still propagate.
                e.printStackTrace()
                return ProovSession(token, JalleLorState.Error(e))
            }
        }
    }

    internal suspend fun currentSession(): Session? {
        // Waits for any createSession in progress before reading.
        sessionMutex.withLock {
            return activeSession
        }
    }
}

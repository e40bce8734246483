package com.jallelor.sdk

import android.content.Context
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.camera.CaptureSession
import com.jallelor.sdk.di.ContextSessionFactory
import com.jallelor.sdk.di.SessionComponent
import com.jallelor.sdk.session2.InternalRoot
import com.jallelor.sdk.session2.Session
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The face scan SDK's entry point. A scan connects to the scan server at streamingUrl with the
 * token that server issued, then opens the scan screen once the server has claimed the session.
 * Only one scan runs at a time.
 */
object JalleLor {

    /** Every state the sessions reach, with the session it belongs to. */
    val sessionStates: Flow<JalleLorSessionState>
        get() = InternalRoot.stateFlow.filterIsInstance()

    /**
     * Starts a scan. If another scan is running, or the app is in multi-window mode, the session
     * returned is already in its Error state.
     */
    suspend fun launch(
        context: Context,
        streamingUrl: String,
        token: String,
        options: CameraOptions = CameraOptions()
    ): Session = InternalRoot.createSession(context, token) {
        CaptureSession(
            SessionComponent(
                ContextSessionFactory(context.applicationContext ?: context),
                streamingUrl,
                token,
                options,
                options.internalOptions
            )
        ).also { it.start() }
    }
}

package com.jallelor.sdk.streamer

import com.jallelor.sdk.cameray.CameraLensFacing
import com.jallelor.sdk.components.FrameData
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.session.AssuranceInfo

/** Requests to the streamer. */
sealed class StreamerAction {
    /** Connect and claim with the device information gathered so far. */
    object Start : StreamerAction()

    /** Connect without claiming yet. */
    object Connect : StreamerAction()

    /** Connect and claim with this device information. */
    class ClientStart(val info: AssuranceInfo) : StreamerAction()

    class SetToken(val token: String) : StreamerAction()

    class SetQuality(val quality: Int) : StreamerAction()

    /** How the frames that follow are turned, and which camera they come from. */
    class Rotation(val lensFacing: CameraLensFacing, val angleDegrees: Int) : StreamerAction()

    class Frame(val frame: FrameData) : StreamerAction()

    /** Every frame has been sent. */
    object Complete : StreamerAction()

    class Finish(val message: String?, val code: Int) : StreamerAction()

    class Fail(val exception: JalleLorException) : StreamerAction()

    object Cancel : StreamerAction()

    override fun toString(): String = javaClass.simpleName
}

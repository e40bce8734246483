package com.jallelor.sdk.session

/** Face guidance for the scan screen. */
sealed class LivenessState {
    class FaceState(val faceState: com.jallelor.sdk.face.FaceState) : LivenessState()

    /** The flashing part of a genuine presence scan has begun. */
    object FlashingStarting : LivenessState()
}

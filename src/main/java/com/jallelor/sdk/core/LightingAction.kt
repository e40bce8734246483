package com.jallelor.sdk.core

/** Requests from lighting analysis to the camera. */
sealed class LightingAction {
    object TakePhotoAndLockExposure : LightingAction()

    class SetExposureLocked(val locked: Boolean) : LightingAction()

    class Failed(val throwable: Throwable) : LightingAction()
}

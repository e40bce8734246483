/*
 * Translates between the three liveness enums. from turns a per-frame path result into the scan's
 * progress state, and toFaceEvent turns that state into the prompt the screen shows; each mapping
 * is one-to-one.
 */
package com.jallelor.sdk.scanner

import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.liveness.ProcessResult

object ProcessStateMapper {
    /**
     * An exhaustive when with no else, so a new ProcessResult value will not compile until it is
     * mapped here.
     */
    fun from(result: ProcessResult): ProcessState = when (result) {
        ProcessResult.NO_FACE_PATH -> ProcessState.NO_FACE
        ProcessResult.TOO_FAR_FACE_PATH -> ProcessState.TOO_FAR
        ProcessResult.TOO_CLOSE_FACE_PATH -> ProcessState.TOO_CLOSE
        ProcessResult.FACE_PATH -> ProcessState.FACE
        ProcessResult.END_FACE_PATH -> ProcessState.FINISHED
    }

    /** The prompt state the scan screen shows for a liveness state. */
    fun toFaceEvent(state: ProcessState): FaceState = when (state) {
        ProcessState.NO_FACE -> FaceState.NO_FACE_PATH
        ProcessState.TOO_FAR -> FaceState.TOO_FAR_FACE_PATH
        ProcessState.TOO_CLOSE -> FaceState.TOO_CLOSE_FACE_PATH
        ProcessState.FACE -> FaceState.FACE_PATH
        ProcessState.FINISHED -> FaceState.END_FACE_PATH
    }
}

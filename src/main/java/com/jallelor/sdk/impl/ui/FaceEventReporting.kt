package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.if_.ProcessState
import com.jallelor.sdk.if_.ProcessStateMapper

/**
 * Converts the process state to a face event and hands it to onFaceEvent.
 */
private fun FullScreenActivity.reportProcessState(processState: ProcessState) =
    onFaceEvent(ProcessStateMapper.toFaceEvent(processState))

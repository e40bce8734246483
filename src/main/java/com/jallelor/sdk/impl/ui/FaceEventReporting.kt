/*
 * Maps a scanner process state to a face event and hands it to the activity's onFaceEvent.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.scanner.ProcessState
import com.jallelor.sdk.scanner.ProcessStateMapper

private fun FullScreenActivity.reportProcessState(processState: ProcessState) =
    onFaceEvent(ProcessStateMapper.toFaceEvent(processState))

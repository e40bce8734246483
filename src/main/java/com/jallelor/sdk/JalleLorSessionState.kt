package com.jallelor.sdk

import com.jallelor.sdk.session2.RootState
import com.jallelor.sdk.session2.Session

/**
 * A session together with the state it is in, as published to the host app.
 */
data class JalleLorSessionState(
    val session: Session,
    val state: JalleLorState
) : RootState

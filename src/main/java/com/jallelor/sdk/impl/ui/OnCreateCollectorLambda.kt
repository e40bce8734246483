/*
 * Builds a coroutine block that starts the activity's flows in the scope running it.
 */
package com.jallelor.sdk.impl.ui

import kotlinx.coroutines.CoroutineScope

internal fun onCreateCollectorLambda(activity: FullScreenActivity): suspend CoroutineScope.() -> Unit = {
    FullScreenActivity.initFlows(activity, this)
}

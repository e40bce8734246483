/*
 * Yields true only when ready is true and busy is false.
 */
package com.jallelor.sdk.impl.ui

internal val readyAndNotBusyLambda: suspend (Boolean, Boolean) -> Boolean = { ready, busy ->
    ready && !busy
}

package io.garvotix.exchange.dashboard.earn.ui.overview

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to a function; equals/hashCode follow
 * the wrapped function.
 */
class FunctionObserver<T>(
    val kind: Int,
    val callback: (T) -> Unit
) : Observer<T>, FunctionAdapter  {

    override fun getFunctionDelegate() = callback

    override fun onChanged(value: T) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any adapter with the same function delegate counts as equal, so another wrapper of this
        // callback can remove it; kind is ignored.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return callback == other.getFunctionDelegate()
    }

    /**
     * Hashes the callback to stay consistent with equals.
     */
    override fun hashCode() = callback.hashCode()
}

/*
 * Adapts a lambda to a LiveData Observer whose equality and hash come from the wrapped function.
 * Two wrappers around the same lambda therefore count as the same observer when observers are
 * matched by equality.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver<T>(
    val arity: Int,
    val delegate: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = delegate

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && delegate == other.functionDelegate

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun onChanged(data: T) {
        delegate.invoke(data)
    }
}

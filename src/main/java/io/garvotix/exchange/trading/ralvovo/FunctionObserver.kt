/*
 * Adapts a function into a LiveData Observer that hands each changed value straight to it, and
 * exposes that function as the FunctionAdapter delegate.
 */
package io.garvotix.exchange.trading.ralvovo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Wraps a function as a LiveData [Observer]; equality follows the wrapped function. */
class FunctionObserver<T>(val kind: Int, val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, and kind plays
     * no part.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }

}

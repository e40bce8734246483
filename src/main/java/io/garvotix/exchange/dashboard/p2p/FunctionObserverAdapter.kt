package io.garvotix.exchange.dashboard.p2p

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// kind tells apart the call sites sharing this adapter; all of them behave alike
class FunctionObserverAdapter(val kind: Int, private val function: (Any?) -> Any?) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Two adapters that wrap the same function are equal whatever their kind, so a fresh wrapper
     * matches one that is already registered.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>
                && other is FunctionAdapter && function == other.functionDelegate)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * This hash uses only the function, to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}

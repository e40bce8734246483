package io.garvotix.exchange.dashboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; equality follows the wrapped function.
class FunctionObserver(val type: Int, val obs: (Any?) -> Any?) : FunctionAdapter, Observer<Any?> {

    override fun getFunctionDelegate() = obs
    override fun onChanged(t: Any?) {
        obs.invoke(t)
    }


    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> &&
            other is FunctionAdapter
        ) obs == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return obs.hashCode()
    }

}

package io.garvotix.exchange.dashboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; equality follows the wrapped function.
class FunctionObserver<T>(val type: Int, val obs: (T) -> Unit) : FunctionAdapter, Observer<T> {

    override fun getFunctionDelegate() = obs
    override fun onChanged(t: T) {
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

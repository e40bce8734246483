package io.garvotix.exchange.account.ui.invite.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to an Observer; equal to any adapter that wraps the same function.
class FunctionObserver<T>(
	val kind: Int,
	val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
	override fun getFunctionDelegate(): Function<*> = function

	override fun onChanged(t: T) {
		function(t)
	}

	/**
	 * Compares wrapped functions, so removing an observer works even with a fresh adapter around
	 * the same function.
	 */
	override fun equals(other: Any?): Boolean {
		return other is Observer<*> &&
				other is FunctionAdapter &&
				this.getFunctionDelegate() == other.getFunctionDelegate()
	}

	/**
	 * Hashes the function so adapters that are equal also hash equally.
	 */
	override fun hashCode(): Int {
		return function.hashCode()
	}

}

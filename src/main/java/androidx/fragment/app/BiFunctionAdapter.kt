package androidx.fragment.app

import io.reactivex.functions.BiFunction

/**
 * Lets a Kotlin function of two values serve where RxJava takes a BiFunction, e.g. to merge the
 * results of Single.zip. kind tells the call sites apart (5: follower orders with all positions,
 * 6: follower orders of one trader with all positions); every kind calls the function with both
 * values and returns what it returns.
 */
class BiFunctionAdapter<T1 : Any, T2 : Any, R : Any>(
    @JvmField val function: (T1, T2) -> R,
    @JvmField val kind: Int
) : BiFunction<T1, T2, R> {

    override fun apply(first: T1, second: T2): R = function(first, second)
}

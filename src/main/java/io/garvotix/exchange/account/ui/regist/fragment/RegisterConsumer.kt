/*
 * Adapts an RxJava Consumer to one of two actions picked by type: type 0 hands each emitted value
 * to a stored Kotlin function, and any other type clears focus from the invite code field of an
 * SsoCreateAccountFragment.
 */
package io.garvotix.exchange.account.ui.regist.fragment

import io.reactivex.functions.Consumer

class RegisterConsumer(val any: Any, val type: Int) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(value: Any) {
        when(type){
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val temp = any as (Any) -> Unit
                temp.invoke(value)
            }
            else -> {
                // Any type other than 0 needs any to be an SsoCreateAccountFragment, or the cast
                // throws ClassCastException.
                val sso = any as SsoCreateAccountFragment
                if (sso.binding.etRecommend.hasFocus()) {
                    sso.binding.etRecommend.clearFocus()
                }
            }
        }
    }
}

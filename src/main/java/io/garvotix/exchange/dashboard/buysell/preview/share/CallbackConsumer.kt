package io.garvotix.exchange.dashboard.buysell.preview.share

import io.reactivex.functions.Consumer

// Forwards each value to the callback, whatever the kind
class CallbackConsumer(val kind:Int, val callback: Function1<Any,Any> ): Consumer<Any> {
    /**
     * Every kind, listed or not, passes the value straight to the callback, and the callback's
     * return value is dropped.
     */
    override fun accept(t: Any) {
       when(kind){
            //share
            0 -> {
                callback.invoke(t)
            }
            1 -> {
                callback.invoke(t)
            }
            2 -> {
                callback.invoke(t)
            }
           3->{
               callback.invoke(t)
           }
            4 -> { callback.invoke(t) }
            5 -> { callback.invoke(t) }
            6-> callback.invoke(t)
            //p2p add collect way dialog
            7, 10->{
                callback.invoke(t)
            }
            //p2p manage dialog
            in 11..14 -> {
                callback.invoke(t)
            }
            //p2p
            15, 16 -> {
                callback.invoke(t)
            }
            8->{
                callback.invoke(t)
            }
            9->{
                callback.invoke(t)
            }
            in 19..22 ->{
                callback.invoke(t)
            }
            23 ->{
                callback.invoke(t)
            }
            in 24..28->{
                callback.invoke(t)
            }
            else ->{
                callback.invoke(t)
            }
        }
    }

}

package io.garvotix.exchange.dashboard.buysell.preview.share

import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.reactivex.functions.Consumer

// Forwards each value to the callback; kinds 19-22 go through FavoriteHelper
class CallbackConsumer(val kind:Int, val callback: Function1<Any,Any> ): Consumer<Any> {
    /**
     * Only kinds 19 to 22 differ. Every other kind, listed or not, passes the value straight to
     * the callback, and the callback's return value is dropped.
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
            19 ->{
                // Kinds 19 to 22 hand both the value and the callback to FavoriteHelper, which
                // decides how the callback is used.
                FavoriteHelper.applyChangeFavoriteAssetConsumer(t, callback)
            }
            20 ->{
                FavoriteHelper.applyChangeFavoriteConsumer(t, callback)
            }
            21 ->{
                FavoriteHelper.applyUpdateLocalFavoriteConsumer(t, callback)
            }
           22 ->{
               FavoriteHelper.applyUpdateLocalFavoriteVoid(t, callback)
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

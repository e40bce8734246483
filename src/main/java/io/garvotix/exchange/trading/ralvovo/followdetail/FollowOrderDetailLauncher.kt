/*
 * Opens the follow-order detail activity, passing the trader entity and an isFinish flag as intent
 * extras.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail

import android.content.Context
import android.content.Intent
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity

object FollowOrderDetailLauncher {
    fun start(context: Context, traderInfo: FollowerMyTraderEntity, isFinish: Boolean) {
        context.startActivity(Intent(context, FollowOrderDetailActivity::class.java).apply {
            // putExtra only accepts this object if FollowerMyTraderEntity is Parcelable or
            // Serializable.
            putExtra("traderInfo", traderInfo)
            putExtra("isFinish", isFinish)
        })
    }
}

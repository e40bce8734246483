/*
 * Carries one trader statistics snapshot as a parcelable value, keeping figures as strings and
 * updateTime as a Long.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TraderInfoStatsHistoryEntity(
        val followerProfit: String,
        val maxReturn: String,
        val profit: String,
        val profitRate: String,
        val updateTime: Long,
        val winRate: String,
        val totalTraderFollowerAccountValue: String
) : Parcelable

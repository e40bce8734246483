/*
 * Parcelable event carrying a trade id and its reminder subscription flag.
 */
package io.garvotix.exchange.trading.ralvovo.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CopyVacancyRemindChangeEvent(
    val tradeId: String,
    val remindSubscribeStateFlag: Int
) : Parcelable

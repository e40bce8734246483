/*
 * Parcelable per-asset balance kept as strings; only availableAmount can change after
 * construction.
 */
package io.garvotix.exchange.dashboard.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CashAccount(
    val assetCode:String,//币种id
    var availableAmount:String,//可用
    val inOrderAmount:String,//委托中
    val totalAmount:String//总计
) : Parcelable

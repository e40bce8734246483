/*
 * Holds one trader's account and profit figures as a follower sees them, with most amounts kept as
 * strings, and lets the object pass between Android components through a Parcel. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, and CREATOR hands incoming
 * parcels to that constructor. nowNickName picks the display name from the current language.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

import io.garvotix.library.core.language.LanguageUtil

data class FollowerMyTraderEntity(
    val accountId: String?,
    val assetValue: String,
    val nickName: String,
    val totalOrderCount: String,
    val totalProfit: String,
    val totalFollowedPnl: String,
    val totalFollowedUnrealizedPnl: String?,
    val traderId: String,
    val nickNameEn: String?,
    val balanceSwitch: Int = 1,
    val traderAccountId: String?,
    val dailyProfit: String?,
    val subscribeStateFlag: Int,
    val profilePic: String?,
    val accountFundBalance: String?,
    val freeTransferableMargin: String?,
    val positionCount: String?
) : Parcelable {

    /**
     * Under a Chinese locale this returns nickName; otherwise it returns nickNameEn, falling back
     * to nickName when nickNameEn is null or empty, so an empty nickNameEn still gives nickName.
     */
    val nowNickName: String
        get() = if (LanguageUtil.isChinese()) {
            nickName
        } else {
            if (nickNameEn.isNullOrEmpty()) nickName else nickNameEn
        }

    /**
     * Reads the fields in the exact order writeToParcel writes them, so reordering either side
     * shifts every later field. The !! reads match the non-null properties, and balanceSwitch
     * comes from the parcel, so its default of 1 does not apply here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * The two writeInt calls for balanceSwitch and subscribeStateFlag must stay at the positions
     * where the constructor calls readInt.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountId)
        parcel.writeString(assetValue)
        parcel.writeString(nickName)
        parcel.writeString(totalOrderCount)
        parcel.writeString(totalProfit)
        parcel.writeString(totalFollowedPnl)
        parcel.writeString(totalFollowedUnrealizedPnl)
        parcel.writeString(traderId)
        parcel.writeString(nickNameEn)
        parcel.writeInt(balanceSwitch)
        parcel.writeString(traderAccountId)
        parcel.writeString(dailyProfit)
        parcel.writeInt(subscribeStateFlag)
        parcel.writeString(profilePic)
        parcel.writeString(accountFundBalance)
        parcel.writeString(freeTransferableMargin)
        parcel.writeString(positionCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR. newArray returns an array of
     * the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<FollowerMyTraderEntity> {
        override fun createFromParcel(parcel: Parcel): FollowerMyTraderEntity {
            return FollowerMyTraderEntity(parcel)
        }

        override fun newArray(size: Int): Array<FollowerMyTraderEntity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * TraderInfo holds one trader's profile and follow data and can be passed between Android
 * components as a Parcelable. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them. The two computed properties pick the Chinese or English text based on
 * the current language and fall back when the English value is missing.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.library.core.language.LanguageUtil

data class TraderInfo(

    val declaration: String?,         //	个人简介
    val declarationEn: String?,
    val followers: Int,                 //	当前跟随数
    val totalFollowers: Int,         //	跟随总数
    val histProfitRates: List<Float>,  //	历史收益率
    val maxFollowers: Int,              //	最大跟随数
    val nickName: String,             //	昵称
    val nickNameEn: String?,             //	昵称
    val profilePic: String?,          //	头像URL
    val profitRate: Double,           //	收益率
    val totalOrders: Int,                //	历史订单数
    val totalProfit: Double,          //	总盈利额美元
    val accountId: String,            //	交易员id
    var followStatus: Int, //  注意：3是跟随状态，1 2 0是未跟踪状态；cancelopen：-1，cancelclose：2、pending:3、open:1，1被全撤，0部分撤
    // -1： 可以取消跟随，2：取消的在平仓中，3 还没开单被取消，1已经开仓；跟随中，0  跟随中但是已被全撤
    val winRate: Double,              //	胜率
    val group: Int,
    val totalTraderFollowerAccountValue: String,
    var remindSubscribeStateFlag: Int //	0可以点击	1不能点击 bannert已经下架
) : Parcelable {

    /**
     * Reads each field in exactly the order writeToParcel writes them, so changing the order on
     * one side shifts every later read. The !! reads make a null nickName, accountId or
     * totalTraderFollowerAccountValue throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        // size-prefixed list of floats
        ArrayList<Float>().apply {
            // writeFloatArray writes the length as an int and then each float, so this reads the
            // count and then that many floats. For example, [1.5, 2.0] is read back as 2, then
            // 1.5, then 2.0.
            repeat(parcel.readInt()) {
                add(parcel.readFloat())
            }
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )


    /**
     * In Chinese this always gives nickName; otherwise it gives nickNameEn unless that is null or
     * empty, in which case it falls back to nickName.
     */
    val nowNickName: String?
        get() {
            return if (LanguageUtil.isChinese()) {
                nickName
            } else if (!nickNameEn.isNullOrEmpty()) {
                nickNameEn
            } else {
                nickName
            }
        }

    /**
     * Uses the same language rule for the profile text; it can still be null because declaration
     * is nullable.
     */
    val sign: String?
        get() {
            return if (LanguageUtil.isChinese()) {
                declaration
            } else if (!declarationEn.isNullOrEmpty()) {
                declarationEn
            } else {
                declaration
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(declaration)
        parcel.writeString(declarationEn)
        parcel.writeInt(followers)
        parcel.writeInt(totalFollowers)
        // Turning the list into an array gives it the length prefix that the constructor's loop
        // expects.
        parcel.writeFloatArray(histProfitRates.toFloatArray())
        parcel.writeInt(maxFollowers)
        parcel.writeString(nickName)
        parcel.writeString(nickNameEn)
        parcel.writeString(profilePic)
        parcel.writeDouble(profitRate)
        parcel.writeInt(totalOrders)
        parcel.writeDouble(totalProfit)
        parcel.writeString(accountId)
        parcel.writeInt(followStatus)
        parcel.writeDouble(winRate)
        parcel.writeInt(group)
        parcel.writeString(totalTraderFollowerAccountValue)
        parcel.writeInt(remindSubscribeStateFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the companion named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TraderInfo> {
        override fun createFromParcel(parcel: Parcel): TraderInfo {
            return TraderInfo(parcel)
        }

        override fun newArray(size: Int): Array<TraderInfo?> {
            return arrayOfNulls(size)
        }
    }

}

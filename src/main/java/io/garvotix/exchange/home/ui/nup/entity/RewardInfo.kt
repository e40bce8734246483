/*
 * Parcelable holder for reward figures kept as strings, plus a Long userFlag. writeToParcel and
 * Creator must keep the same order, six strings and then the long, or fields are read into the
 * wrong slots.
 */
package io.garvotix.exchange.home.ui.nup.entity

import android.os.Parcel
import android.os.Parcelable

data class RewardInfo(
    //余额
    val balance: String,
    //用户kyc增加比例
    val kycBoosterNum: String,
    //实名认证证用户KYC增加比例
    val kycBoosterNumv2: String,
    //挖矿收益
    val mining: String,
    //用户KYC挖矿收益
    val miningKyc: String,
    //领取阈值
    val redeemThreshold: String,
    val userFlag: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardInfo> = RewardInfo.Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(balance)
        out.writeString(kycBoosterNum)
        out.writeString(kycBoosterNumv2)
        out.writeString(mining)
        out.writeString(miningKyc)
        out.writeString(redeemThreshold)
        out.writeLong(userFlag)
    }

    class Creator : Parcelable.Creator<RewardInfo> {
        override fun createFromParcel(parcel: Parcel): RewardInfo {
            // Arguments are read in write order; each !! throws NullPointerException if a string
            // slot holds null. writeToParcel itself never writes null because every field is a
            // non-null String.
            return RewardInfo(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong())
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<RewardInfo?> {
            return arrayOfNulls(size)
        }
    }
}

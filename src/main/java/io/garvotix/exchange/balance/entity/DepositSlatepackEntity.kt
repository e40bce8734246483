/*
 * Holds one slatepack deposit request with its amount, asset, chain id, note, status, and unsigned
 * and signed slatepack strings, and parcels all eight fields in one fixed order.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class DepositSlatepackEntity(

	val amount: String,
	val asset: String,
	val chainManagerId: Int,
	val note: String,
	val requestId: String,
	val signedSlatepack: String,
	val slatepack: String,
	val status: String

) : Parcelable {

	/**
	 * Reads follow the write order in writeToParcel exactly, so changing one side without the
	 * other shifts every later field, and !! makes any null string throw.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(amount)
		parcel.writeString(asset)
		parcel.writeInt(chainManagerId)
		parcel.writeString(note)
		parcel.writeString(requestId)
		parcel.writeString(signedSlatepack)
		parcel.writeString(slatepack)
		parcel.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<DepositSlatepackEntity> {
		override fun createFromParcel(parcel: Parcel): DepositSlatepackEntity {
			return DepositSlatepackEntity(parcel)
		}

		override fun newArray(size: Int): Array<DepositSlatepackEntity?> {
			return arrayOfNulls(size)
		}
	}
}

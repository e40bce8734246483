/*
 * Carries one currency's balance figures between Android components as a Parcel, writing seven
 * fields in a fixed order that the Parcel constructor reads back in the same order.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class Balance (

	val available: Double,
	val ccy: String,
	val id: Int,
	val status: String,
	val total: Double,
	val uid: String,
	val utime: String

) : Parcelable {

	/**
	 * Reads must mirror writeToParcel field by field, and each string read uses !!, so a null
	 * string in the parcel throws instead of building a Balance.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readDouble(),
		parcel.readString()!!,
		parcel.readInt(),
		parcel.readString()!!,
		parcel.readDouble(),
		parcel.readString()!!,
		parcel.readString()!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeDouble(available)
		parcel.writeString(ccy)
		parcel.writeInt(id)
		parcel.writeString(status)
		parcel.writeDouble(total)
		parcel.writeString(uid)
		parcel.writeString(utime)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Balance> {
		override fun createFromParcel(parcel: Parcel): Balance {
			return Balance(parcel)
		}

		override fun newArray(size: Int): Array<Balance?> {
			return arrayOfNulls(size)
		}
	}
}

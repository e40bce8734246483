/*
 * Holds candlestick rows, each a list of strings, together with their Instrument, and turns both
 * into an Android Parcel and back. The writer emits a row count, then each row as a string list,
 * then the instrument. The CREATOR reads them in exactly that order, so the two sides must change
 * together.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionChart(
        val candlestick: List<List<String>>,
        val instrument: Instrument
)  : Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The count prefix tells createFromParcel how many string lists to read before the
                // instrument's bytes begin.
                parcel.writeInt(candlestick.size)
                for (item in candlestick) {
                        parcel.writeStringList(item)
                }
                instrument.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<OptionChart> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): OptionChart {
                        val listSize = parcel.readInt()
                        val listItems = ArrayList<List<String>?>(listSize)
                       for(i in 0 until listSize){
                               listItems.add(parcel.createStringArrayList())
                       }

                         val instrument=Instrument.CREATOR.createFromParcel(parcel)
                        return OptionChart(listItems as List<List<String>>,instrument)
                }

                override fun newArray(size: Int): Array<OptionChart?> {
                        return arrayOfNulls(size)
                }
        }
}

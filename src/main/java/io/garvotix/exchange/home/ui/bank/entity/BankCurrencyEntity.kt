/*
 * Holds a fiat currency with its logo URL, an optional list of digital-currency symbols and a
 * check flag, and moves it through Android Parcels. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, and each symbol is written and read by Symbol's own parcel
 * methods. Changing the field order on one side therefore requires the same change on the other.
 */
package io.garvotix.exchange.home.ui.bank.entity

import android.os.Parcel
import android.os.Parcelable

data class BankCurrencyEntity(
        val fiatCurrency: String,
        val fiatCurrencyLogoUrl: String,
        val symbols: List<Symbol>? = null,
        var isCheck: Boolean
) : Parcelable {
    /**
     * A null string at any of the two leading positions throws here because of the non-null
     * assertions.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            // presence flag, then size and the items
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { Symbol.CREATOR.createFromParcel(parcel) },
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fiatCurrency)
        parcel.writeString(fiatCurrencyLogoUrl)
        // A null list is written as a single 0, a present list as 1 followed by its size and then
        // each symbol. This keeps null and empty apart: null gives 0, an empty list gives 1 then
        // 0.
        if (symbols == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(symbols.size)
            for (symbol in symbols) {
                symbol.writeToParcel(parcel, flags)
            }
        }
        // Booleans travel as int 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isCheck) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankCurrencyEntity> {
        override fun createFromParcel(parcel: Parcel): BankCurrencyEntity {
            return BankCurrencyEntity(parcel)
        }

        override fun newArray(size: Int): Array<BankCurrencyEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each symbol has its own isCheck, independent of the outer one. Only symbol may be null, and
     * writeString and readString carry that null through.
     */
    data class Symbol(
            var fiatCurrency: String,
            var digitalCurrency: String,
            var symbol: String?,
            var digitalCurrencyLogoUrl: String,
            var isCheck: Boolean
    ) : Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fiatCurrency)
            parcel.writeString(digitalCurrency)
            parcel.writeString(symbol)
            parcel.writeString(digitalCurrencyLogoUrl)
            parcel.writeInt(if (isCheck) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Symbol> {
            override fun createFromParcel(parcel: Parcel): Symbol {
                return Symbol(parcel)
            }

            override fun newArray(size: Int): Array<Symbol?> {
                return arrayOfNulls(size)
            }
        }

    }
}

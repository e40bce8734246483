/*
 * Launches SelectCryptoActivity with a parcelable InputData under the "input" extra, then reads
 * the chosen CryptoAsset from the result's "check_asset" extra. InputData carries the preselected
 * asset, the USD and asset filters, a swap flag and a preselected currency, and writes them to a
 * Parcel field by field.
 */
package io.garvotix.exchange.dashboard.search

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import io.garvotix.exchange.dashboard.entity.CryptoAsset

class SelectCryptoContracts  : ActivityResultContract<SelectCryptoContracts.InputData, CryptoAsset?>() {
    override fun createIntent(context: Context, input: InputData): Intent {
        val intent = Intent(context, SelectCryptoActivity::class.java)
        intent.putExtra("input",input)
        return intent
    }

    /**
     * The result code is not checked; a missing intent or extra yields null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CryptoAsset? {
        return intent?.getParcelableExtra<CryptoAsset>("check_asset")
    }

    data class InputData(
        private val def_check_asset: String?,
        private val justUSD: Boolean,
        private val hideUSD: Boolean,
        private val hideAsset: String?,
        val isSwap: Boolean,
        private val def_check_currency:String?) : Parcelable {

        /**
         * For callers that omit the last two fields: isSwap defaults to true and
         * def_check_currency to null.
         */
        constructor(def_check_asset: String?,
                    justUSD: Boolean,
                    hideUSD: Boolean,
                    hideAsset: String?) : this(def_check_asset,justUSD,hideUSD,hideAsset,true,null)

        /**
         * Reads follow writeToParcel's exact order (string, int, int, string, int, string).
         * Booleans travel as 1 or 0, so any other int reads as false.
         */
        constructor(parcel: Parcel) : this(parcel.readString(),parcel.readInt()==1, parcel.readInt()==1, parcel.readString(),parcel.readInt()==1,parcel.readString())

        fun getDefCheckAsset() = this.def_check_asset

        fun getDefCheckCurrency() = this.def_check_currency

        fun getHideAsset() = this.hideAsset
        fun isHideUSD()=hideUSD

        fun isJustUSD()=justUSD

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(def_check_asset)
            out.writeInt(if (justUSD)1 else 0)
            out.writeInt(if (hideUSD)1 else 0)
            out.writeString(hideAsset)
            out.writeInt(if (isSwap)1 else 0)

            out.writeString(def_check_currency)

        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion is named CREATOR because Android looks up that static field to rebuild
         * InputData from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<InputData> {

            override fun createFromParcel(parcel: Parcel) :InputData {
                return InputData(parcel)
            }

            override fun newArray(size: Int): Array<InputData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

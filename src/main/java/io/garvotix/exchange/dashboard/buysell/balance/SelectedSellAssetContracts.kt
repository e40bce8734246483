/*
 * Connects the sell flow to SellBalanceSelectActivity through the Activity Result API.
 * createIntent puts an InputData under the "input" extra. The activity is expected to send back a
 * PaymentInfo under "check_asset", and parseResult reads it from there. Both payload classes write
 * their fields to a Parcel by hand, so their creators must read the fields back in exactly the
 * same order.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import io.garvotix.exchange.dashboard.entity.CashBalance

class SelectedSellAssetContracts : ActivityResultContract<SelectedSellAssetContracts.InputData, SelectedSellAssetContracts.PaymentInfo?>() {
    override fun createIntent(context: Context, input: InputData): Intent {
        val intent = Intent(context, SellBalanceSelectActivity::class.java)
        intent.putExtra("input", input)
        return intent
    }

    /**
     * resultCode is not checked. The result is null when no intent comes back or the intent has no
     * "check_asset" extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): PaymentInfo? {
        return intent?.getParcelableExtra("check_asset")
    }

    data class InputData(
        val def_check_asset: String?,
        val list: List<CashBalance>,
        val forAmount: Double,
        val forAsset: String?
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<InputData> = io.garvotix.exchange.dashboard.buysell.balance.InputDataCreator()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(def_check_asset)
            // The list is written as a count followed by each balance's own parcel form, so the
            // reader knows how many entries to read back.
            dest.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(dest, flags)
            }
            dest.writeDouble(forAmount)
            dest.writeString(forAsset)
        }
        override fun describeContents(): Int = 0
    }

    data class PaymentInfo(
        var payAsset: CashBalance? = null,
        val useMax: Boolean = false,
        var payQty: String = "0"
    ) : Parcelable {
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<PaymentInfo> = io.garvotix.exchange.dashboard.buysell.balance.PaymentInfoCreator()
        }

        /**
         * Uses an exact, case-sensitive match on the asset code, and returns false when no asset
         * is set.
         */
        fun isUsdAsset() = payAsset?.assetCode?.equals("USD") == true

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // presence flag first, then the asset itself
            val asset = payAsset
            if (asset == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                asset.writeToParcel(dest, flags)
            }
            // The boolean is stored as 1 or 0.
            dest.writeInt(if (useMax) 1 else 0)
            dest.writeString(payQty)
        }
        override fun describeContents(): Int = 0
    }
}

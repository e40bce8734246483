package io.garvotix.exchange.dashboard.buysell.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import io.garvotix.exchange.dashboard.buysell.balance.SelectedSellAssetContracts
import io.garvotix.exchange.dashboard.entity.ConvertType
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.entity.QuickTradeType

/**
 * Opens the swap / convert preview (TransactionPreviewActivity) for a TransactionPreviewInput. The
 * result is true when the trade went through and the calling page should reset, null otherwise.
 */
class TransactionPreviewContracts :
    ActivityResultContract<TransactionPreviewContracts.TransactionPreviewInput, Boolean?>() {

    override fun createIntent(context: Context, input: TransactionPreviewInput): Intent =
        Intent(context, TransactionPreviewActivity::class.java).putExtra(KEY_INPUT, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean? =
        if (resultCode == Activity.RESULT_OK) intent?.getBooleanExtra(KEY_OUTPUT, true) ?: true else null

    /**
     * What is traded: the balance paid from with its quantity (paymentInfo), the asset received,
     * the quantity asked for (qty, the received amount for QuoteBuy), whether the quote is asked
     * by the received or the paid amount, the kind of trade, and whether to hide the total value.
     */
    class TransactionPreviewInput(
        val paymentInfo: SelectedSellAssetContracts.PaymentInfo,
        val cryptoAsset: CryptoAsset,
        val qty: String,
        val convertType: ConvertType,
        val quickTradeType: QuickTradeType,
        val hideTotalValue: Boolean = false
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            paymentInfo.writeToParcel(parcel, flags)
            cryptoAsset.writeToParcel(parcel, flags)
            parcel.writeString(qty)
            parcel.writeString(convertType.name)
            parcel.writeString(quickTradeType.name)
            parcel.writeInt(if (hideTotalValue) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransactionPreviewInput> = object : Parcelable.Creator<TransactionPreviewInput> {
                override fun createFromParcel(parcel: Parcel): TransactionPreviewInput = TransactionPreviewInput(
                    SelectedSellAssetContracts.PaymentInfo.CREATOR.createFromParcel(parcel),
                    CryptoAsset.CREATOR.createFromParcel(parcel),
                    parcel.readString() ?: "0",
                    ConvertType.valueOf(parcel.readString() ?: ConvertType.QuoteSell.name),
                    QuickTradeType.valueOf(parcel.readString() ?: QuickTradeType.SWAP.name),
                    parcel.readInt() == 1
                )

                override fun newArray(size: Int): Array<TransactionPreviewInput?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        const val KEY_INPUT = "input"
        const val KEY_OUTPUT = "out"
    }
}

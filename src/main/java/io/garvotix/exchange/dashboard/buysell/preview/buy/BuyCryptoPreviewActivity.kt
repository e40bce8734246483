package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContract
import com.ascendex.exchange.R
import com.google.android.gms.wallet.PaymentData
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentMethodActivity
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo
import org.json.JSONObject

/**
 * Preview of a card purchase (extra "input", a BuyCryptoPreviewInput). Shows
 * BuyCryptoPreviewFragment; the success and failure pages are added on top of it in the same
 * container.
 */
class BuyCryptoPreviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.layout_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, BuyCryptoPreviewFragment(), BuyCryptoPreviewFragment::class.java.simpleName)
                .commit()
        }
    }

    /**
     * The Google Pay sheet's answer, under the request code the preview opened it with: an
     * authorised payment's token goes to the card service through the preview's client; a
     * cancelled sheet leaves the preview as it was.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val preview = supportFragmentManager.findFragmentByTag(BuyCryptoPreviewFragment::class.java.simpleName) as? BuyCryptoPreviewFragment
        if (preview == null || requestCode != preview.requestCode || resultCode != Activity.RESULT_OK) return
        val paymentData = PaymentData.getFromIntent(data) ?: return
        // The card service takes the token of the payment method's tokenization data.
        val token = JSONObject(paymentData.toJson()).getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData").getString("token")
        preview.checkoutApiClient.generateGooglePayToken(token)
    }

    /**
     * What is bought: the payment method, the asset, the amount of it, the fiat paid in and the
     * checkout restrictions. Parcelled by BuyCryptoPreviewInputCreator in this field order.
     */
    class BuyCryptoPreviewInput(
        val paymentInfo: BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo,
        val cryptoAsset: CryptoAsset,
        val amount: String?,
        val fiat: String?,
        val restrictedInfo: CheckoutRestrictedInfo?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            paymentInfo.writeToParcel(parcel, flags)
            cryptoAsset.writeToParcel(parcel, flags)
            parcel.writeString(amount)
            parcel.writeString(fiat)
            parcel.writeSerializable(restrictedInfo)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BuyCryptoPreviewInput> = BuyCryptoPreviewInputCreator()
        }
    }

    /** Opens the preview; the result is true once the purchase went through. */
    class BuyCryptoPreviewContract : ActivityResultContract<BuyCryptoPreviewInput, Boolean?>() {
        override fun createIntent(context: Context, input: BuyCryptoPreviewInput): Intent =
            Intent(context, BuyCryptoPreviewActivity::class.java).putExtra(KEY_INPUT, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean? =
            if (resultCode == Activity.RESULT_OK) true else null
    }

    companion object {
        const val KEY_INPUT = "input"

        @JvmStatic
        fun start(context: Context, input: BuyCryptoPreviewInput) {
            context.startActivity(Intent(context, BuyCryptoPreviewActivity::class.java).putExtra(KEY_INPUT, input))
        }
    }
}

/*
 * Builds the Google Pay objects the payment screen uses: a PaymentsClient, transaction info for a
 * price string, and a full payment data request around that info. Each call creates new objects,
 * and the object keeps no state beyond the million constant.
 */
package app.googlepay

import android.app.Activity
import com.google.android.gms.wallet.TransactionInfo
import io.garvotix.exchange.utils.Constants
import java.math.BigDecimal

object GooglePayHelper {
  /**
   * The double 1e6 is exact, so this holds 1000000 with no fractional error.
   */
  val million = BigDecimal(1e6)

  fun buildPaymentDataRequest(transactionInfo: TransactionInfo?): com.google.android.gms.wallet.PaymentDataRequest {
    // The tokenization parameters are built first and attached near the end of the request.
    val paymentDataTokenizationParameters = com.google.android.gms.wallet.PaymentMethodTokenizationParameters.newBuilder()
      .setPaymentMethodTokenizationType(1)
      .addParameter("gateway", "checkoutltd")
      .addParameter("gatewayMerchantId", "YOUR_GATEWAY_MERCHANT_ID")
      .build()
    // Email and billing address are required and phone and shipping are not; payment methods and
    // card networks come from Constants.
    return com.google.android.gms.wallet.PaymentDataRequest.newBuilder().apply {
      setPhoneNumberRequired(false)
      setEmailRequired(true)
      setShippingAddressRequired(false)
      setTransactionInfo(transactionInfo)
      addAllowedPaymentMethods(Constants.SUPPORTED_METHODS)
      setCardRequirements(com.google.android.gms.wallet.CardRequirements.newBuilder().apply {
        addAllowedCardNetworks(Constants.SUPPORTED_NETWORKS)
        setAllowPrepaidCards(true)
        setBillingAddressRequired(true)
        setBillingAddressFormat(1)
      }.build())
      setPaymentMethodTokenizationParameters(paymentDataTokenizationParameters)
      setUiRequired(true)
    }.build()
  }

  fun createPaymentsClient(activity: Activity): com.google.android.gms.wallet.PaymentsClient = com.google.android.gms.wallet.Wallet.getPaymentsClient(activity, com.google.android.gms.wallet.Wallet.WalletOptions.Builder().setEnvironment(1).build())

  fun createTransactionInfo(price: String?, currency: String): TransactionInfo = com.google.android.gms.wallet.TransactionInfo.newBuilder().apply {
    setTotalPriceStatus(3)
    // The price string is passed on as given, with no parsing or rounding here.
    setTotalPrice(price)
    setCurrencyCode(currency)
  }.build()

}

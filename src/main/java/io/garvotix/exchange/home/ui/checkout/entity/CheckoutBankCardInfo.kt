/*
 * Holds one saved bank card as a record that both kotlinx serialization and Java serialization can
 * carry, plus helpers that test its scheme and build display labels from its last four digits;
 * isCheck is the only mutable field.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import kotlinx.serialization.Serializable

@Serializable
data class CheckoutBankCardInfo (
    val ascendexUserId:String,
    val bin:String,
    val cardCategory:String,
    val cardType:String,
    val customerDefault:Int,
    val customerEmail:String,
    val customerId:String,
    val entity:String,
    val expiryMonth:Int,
    val expiryYear:Int,
    val fingerprint:String,
    val id:String,
    val isValid:Int,
    val issuer:String,
    val issuerCountry:String,
    val last4:String,
    val productId:String?,
    val productType:String,
    val scheme:String,
    var isCheck:Boolean
) : java.io.Serializable {
    /**
     * @return "MasterCard " followed by the last four card digits
     */
    fun getMasterName(): String {
        return "MasterCard $last4"
    }

    /**
     * The match ignores case, so "mastercard" also passes; a scheme that is neither this nor Visa
     * makes both checks false.
     */
    fun isMasterCard(): Boolean {
        return scheme.equals("MasterCard",true)
    }

    fun isVisa(): Boolean{
        return scheme.equals("Visa",true)
    }


    /**
     * @return "Visa " followed by the last four card digits
     */
    fun getVisaName(): String {
        return "Visa $last4"
    }
}

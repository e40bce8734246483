// Stand-in for the Checkout Frames card tokenisation request.
package com.checkout.android_sdk.Request;

/**
 * The card details sent for tokenisation. The billing address and phone are optional.
 */
public class CardTokenisationRequest {
    private final String number;
    private final String name;
    private final String expiryMonth;
    private final String expiryYear;
    private final String cvv;
    private final String billingAddress;
    private final String phone;

    public CardTokenisationRequest(String number, String name, String expiryMonth, String expiryYear,
            String cvv, String billingAddress, String phone) {
        this.number = number;
        this.name = name;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.billingAddress = billingAddress;
        this.phone = phone;
    }

    public String getNumber() {
        return number;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getCvv() {
        return cvv;
    }
}

// Stand-in for the Checkout Frames response to a successful Google Pay tokenisation.
package com.checkout.android_sdk.Response;

public class GooglePayTokenisationResponse {
    private final String token;

    public GooglePayTokenisationResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

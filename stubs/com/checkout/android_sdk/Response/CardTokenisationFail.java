// Stand-in for the Checkout Frames response to a refused card tokenisation.
package com.checkout.android_sdk.Response;

public class CardTokenisationFail {
    private final String requestId;
    private final String errorType;
    private final String[] errorCodes;

    public CardTokenisationFail(String requestId, String errorType, String[] errorCodes) {
        this.requestId = requestId;
        this.errorType = errorType;
        this.errorCodes = errorCodes;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getErrorType() {
        return errorType;
    }

    public String[] getErrorCodes() {
        return errorCodes;
    }
}

// Stand-in for the Checkout Frames network failure type.
package com.checkout.android_sdk.network;

/**
 * A tokenisation request that could not reach Checkout.
 */
public class NetworkError extends Exception {
    public NetworkError(String message) {
        super(message);
    }
}

// Stand-in for the Checkout Frames environment switch.
package com.checkout.android_sdk.Utils;

/**
 * The Checkout environment a CheckoutAPIClient talks to.
 */
public enum Environment {
    LIVE
}

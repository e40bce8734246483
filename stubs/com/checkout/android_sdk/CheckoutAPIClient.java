// Stand-in for the Checkout Frames API client; no payment provider is reachable, so cards are declined.
package com.checkout.android_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Response.GooglePayTokenisationFail;
import com.checkout.android_sdk.Response.GooglePayTokenisationResponse;
import com.checkout.android_sdk.Utils.CardUtils;
import com.checkout.android_sdk.Utils.Environment;
import com.checkout.android_sdk.network.NetworkError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Turns card details into a payment token. Every request is declined, with the error code
 * "card_declined", unless a test has set a token with setTestToken; card details that fail the
 * card checks are refused with "card_number_invalid" either way. The card behind each token issued
 * is recorded (IssuedCards), where the exchange's server learns its scheme and last digits.
 * Results arrive on the main thread.
 */
public class CheckoutAPIClient {
    private static String testToken;

    private final Context context;
    private final String publicKey;
    private final Environment environment;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnTokenGenerated tokenListener;
    private OnGooglePayTokenGenerated googlePayListener;

    public CheckoutAPIClient(Context context, String publicKey, Environment environment) {
        this.context = context;
        this.publicKey = publicKey;
        this.environment = environment;
    }

    /**
     * For tests: a non-null token makes later valid requests succeed with it (the latest card sent
     * is the one behind it); null restores declining.
     */
    public static void setTestToken(String token) {
        testToken = token;
    }

    public void setTokenListener(OnTokenGenerated listener) {
        this.tokenListener = listener;
    }

    public void generateToken(CardTokenisationRequest request) {
        final OnTokenGenerated listener = tokenListener;
        if (listener == null) {
            return;
        }
        final String requestId = "req_" + UUID.randomUUID();
        final boolean valid = CardUtils.isValidCard(request.getNumber())
                && CardUtils.isValidCvv(request.getCvv(), CardUtils.getType(request.getNumber()))
                && CardUtils.isValidDate(request.getExpiryMonth(), request.getExpiryYear());
        final String token = testToken;
        mainHandler.post(() -> {
            if (!valid) {
                listener.onError(new CardTokenisationFail(requestId, "request_invalid",
                        new String[]{"card_number_invalid"}));
            } else if (token == null) {
                listener.onError(new CardTokenisationFail(requestId, "card_declined",
                        new String[]{"card_declined"}));
            } else {
                IssuedCards.issued(token, request.getNumber(), request.getExpiryMonth(), request.getExpiryYear());
                listener.onTokenGenerated(new CardTokenisationResponse(token));
            }
        });
    }

    public void setGooglePayListener(OnGooglePayTokenGenerated listener) {
        this.googlePayListener = listener;
    }

    /**
     * Turns a Google Pay payment token (the JSON the payment sheet returns) into a card token, on
     * the same terms as cards: declined unless a test has set a token.
     */
    public void generateGooglePayToken(String payload) throws JSONException {
        final OnGooglePayTokenGenerated listener = googlePayListener;
        if (listener == null) {
            return;
        }
        // A payload that is not JSON throws, before anything is sent.
        new JSONObject(payload);
        final String token = testToken;
        mainHandler.post(() -> {
            if (token == null) {
                listener.onError(new GooglePayTokenisationFail("card_declined"));
            } else {
                IssuedCards.issuedForWallet(token);
                listener.onTokenGenerated(new GooglePayTokenisationResponse(token));
            }
        });
    }

    public interface OnTokenGenerated {
        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail error);

        void onNetworkError(NetworkError error);
    }

    public interface OnGooglePayTokenGenerated {
        void onTokenGenerated(GooglePayTokenisationResponse response);

        void onError(GooglePayTokenisationFail error);

        void onNetworkError(NetworkError error);
    }
}

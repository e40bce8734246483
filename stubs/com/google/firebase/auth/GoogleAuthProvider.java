// Stand-in for Firebase Auth's Google provider.
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new OAuthCredential(PROVIDER_ID, idToken, accessToken);
    }
}

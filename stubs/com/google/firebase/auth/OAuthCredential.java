// Stand-in for a Firebase Auth credential issued by an OAuth provider.
package com.google.firebase.auth;

public class OAuthCredential extends AuthCredential {
    private final String idToken;
    private final String accessToken;

    OAuthCredential(String provider, String idToken, String accessToken) {
        super(provider);
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getIdToken() {
        return idToken;
    }
}

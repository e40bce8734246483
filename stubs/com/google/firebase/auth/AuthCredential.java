// Stand-in for a Firebase Auth credential.
package com.google.firebase.auth;

/**
 * Proof of sign-in with one provider ("google.com", "apple.com", ...).
 */
public abstract class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}

/*
 * Builds LinkEmailAccountFragment instances with their arguments Bundle already set.
 */
package io.garvotix.exchange.account.ui.login.linkaccount;

import android.os.Bundle;

public final class LinkEmailAccountFragmentFactory {
    public LinkEmailAccountFragmentFactory(int marker) {
        this();
    }

    /**
     * The token id is always stored under ascendexTokenId.
     */
    public static LinkEmailAccountFragment newInstance(String ascendexTokenId, String email) {
        // Bundle that already holds the token id
        Bundle arguments = io.flutter.embedding.android.ScreenHelpers.bundleWith("ascendexTokenId", ascendexTokenId);

        // A null or empty email leaves the "email" key out of the Bundle entirely, so the fragment
        // sees no key rather than a blank value.
        if (!(email == null || email.length() == 0)) {
            arguments.putString("email", email);
        }

        LinkEmailAccountFragment fragment = new LinkEmailAccountFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private LinkEmailAccountFragmentFactory() { }
}

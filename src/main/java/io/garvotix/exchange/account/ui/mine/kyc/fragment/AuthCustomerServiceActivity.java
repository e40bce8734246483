package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import android.content.Context;
import android.content.Intent;

import app.websocket.ApiHostProvider;
import io.garvotix.library.core.language.LanguageUtil;

/**
 * The support pages, opened from the KYC screen for help with verification. They are served from
 * the web host of the API line in use, in the app's language.
 */
public class AuthCustomerServiceActivity extends CommonWebViewActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, AuthCustomerServiceActivity.class);
    }

    @Override
    protected String getUrl() {
        String host = ApiHostProvider.getInstance().getWebDomain();
        if (host == null) {
            return null;
        }
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        return host + LanguageUtil.getLanguageCode() + "/support";
    }
}

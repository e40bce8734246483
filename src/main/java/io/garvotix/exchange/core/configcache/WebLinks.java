/*
 * Static helpers that build web addresses from the host given by ApiHostProvider and the current
 * language code, then open them in in-app web view activities. Most pages use the web host
 * followed by the language code and a path. The terms and privacy pages use the terms host
 * instead, and a few static pages skip the language code. The last boolean passed to
 * BridgeWebViewActivity.start is true only for the two futures bonus pages.
 */
package io.garvotix.exchange.core.configcache;

import android.content.Context;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ascendex.exchange.R;

import app.auth.session.UserSession;
import app.websocket.ApiHostProvider;

import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.main.webview.CustomWebViewActivity;
import io.garvotix.library.core.language.LanguageUtil;

public final class WebLinks {

    /**
     * A signed-in user with a non-empty code gets the registration link carrying the code, for
     * example language code en and code ABC give an address ending in en/register?inviteCode=ABC;
     * a logged-out user or an empty code gets the download page.
     */
    public static String getShareUrl(String inviteCode) {
        if (UserSession.instance.isLoggedIn() && !TextUtils.isEmpty(inviteCode)) {
            return ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/register?inviteCode=" + inviteCode;
        } else {
            return ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/app-download";

        }
    }


    public static String getRegisterUrl(String inviteCode) {
        UserKyc userKyc = UserSession.getUserKyc();
        if (userKyc == null) {
            return getShareUrl(inviteCode);
        } else {
            if (userKyc.getNationality().equalsIgnoreCase("CN")) {
                return getShareUrl(inviteCode);
            } else {
                return getShareUrl(inviteCode);
            }
        }
    }

    /**
     * The page title comes from a string resource, so it follows the app's language.
     */
    public static void openDiscover(FragmentActivity context) {
        BridgeWebViewActivity.start(context, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/discover", context.getResources().getString(R.string.discover_title), false);
    }

    /**
     * Help articles open with an empty title.
     */
    public static void openCountriesHelp(FragmentActivity productGroup) {
        BridgeWebViewActivity.start(productGroup, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/36371-countriesregions-available-for-registration", "", false);
    }

    public static void openSecurityVerificationHelp(FragmentActivity productGroup) {
        BridgeWebViewActivity.start(productGroup, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/36214-how-to-reset-security-verification", "", false);
    }

    public static void openMarginLiquidationNotice(Context context) {
        BridgeWebViewActivity.start(context, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support/articles/1308-update-to-margin-trading-liquidation-mechanism", "", false);
    }

    public static void openAnnouncement(FragmentActivity fragment) {
        BridgeWebViewActivity.start(fragment, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/announcement", fragment.getResources().getString(R.string.app_announcement_title), false);
    }

    public static void openHelpCenter(Activity activity) {
        BridgeWebViewActivity.start(activity, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/support", activity.getResources().getString(R.string.app_account_help_center), false);
    }

    /**
     * No language code is inserted, so the same page opens for every language.
     */
    public static void openRateGuide(Activity activity) {
        BridgeWebViewActivity.start(activity, ApiHostProvider.getInstance().getWebHost() + "static/guide/rate.html", "", false);
    }

    /**
     * Uses getTermsHost rather than getWebHost, like the terms pages.
     */
    public static void openPrivacyPolicy(FragmentActivity activity) {
        BridgeWebViewActivity.start(
                activity,
                ApiHostProvider.getInstance().getTermsHost() + LanguageUtil.getLanguageCode() + "/terms/privacy",
                activity.getString(R.string.app_checkout_privacy_policy),
                false);
    }

    public static void openTermsAndConditions(BaseActivity activity) {
        BridgeWebViewActivity.start(
                activity,
                ApiHostProvider.getInstance().getWebHost() + "static/terms/terms-and-conditions.html",
                activity.getResources().getString(R.string.app_ascendex_terms_and_conditions),
                false);
    }

    /**
     * Returns the same address that openTerms opens, without opening anything.
     */
    public static String getTermsOfServiceUrl() {
        return ApiHostProvider.getInstance().getTermsHost() + LanguageUtil.getLanguageCode() + "/terms/service";
    }


    public static void openTerms(FragmentActivity activity) {
        BridgeWebViewActivity.start(
                activity,
                ApiHostProvider.getInstance().getTermsHost() + LanguageUtil.getLanguageCode() + "/terms/service",
                "",
                false);
    }


    public static void openFuturesBonusTasks(FragmentActivity context) {
        BridgeWebViewActivity.start(
                context,
                ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/events/futures-bonus/task-rewards",
                context.getResources().getString(R.string.app_card_futures_bonus),
                true);
    }

    public static void openFuturesBonusRewards(FragmentActivity activity) {
        BridgeWebViewActivity.start(
                activity,
                ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/events/futures-bonus/my-rewards",
                activity.getResources().getString(R.string.futures_open_position_deduction),
                true);
    }

    /**
     * Opens in CustomWebViewActivity rather than BridgeWebViewActivity, with no title argument.
     */
    public static void openLuckyDrop(Activity activity) {
        CustomWebViewActivity.start(activity, ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() + "/luckydrop");
    }

    /**
     * Bypasses ApiHostProvider and picks a fixed help-desk address: the Chinese one only for
     * simplified Chinese, and the other for every other language, traditional Chinese included.
     * The email argument goes where the other helpers pass the page title.
     */
    public static void openSupportTicket(FragmentActivity activity, String email) {
        String shareUrl = LanguageUtil.isSimplifiedChinese() ? "https://helpdesk.example/hc/zh-cn/requests/new" : "https://helpdesk.example/hc/en-us/requests/new";
        BridgeWebViewActivity.start(
                activity,
                shareUrl,
                email,
                false);
    }
}

/*
 * Process-wide settings backed by an MMKV store with ID "config", covering the display currency,
 * the theme mode and whether assets are shown in USDT. Both currency values are cached in fields
 * after the first lookup. As a result, getCurrency and isUsdtAsset read the store only while their
 * field is empty.
 */
package io.garvotix.exchange.core;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import app.auth.session.UserSession;

import io.garvotix.library.core.language.LanguageUtil;

public final class AppConfig {

    public static AppConfig instance;
    public final MMKV configStore;
    public String currency;
    public String assetCurrency;

    private AppConfig() {
        configStore = MMKV.mmkvWithID("config");
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Loads on first use; because loadCurrency leaves a non-empty value, later calls return the
     * cached field.
     */
    public final String getCurrency() {
        if (TextUtils.isEmpty(currency)) {
            loadCurrency();
        }
        return currency;
    }

    public final void loadCurrency() {
        // The current field is passed as the default, so a missing key keeps it; an empty result
        // then falls back by language, to cny for simplified or traditional Chinese and usd
        // otherwise.
        currency = configStore.decodeString("currency", currency);
        if (TextUtils.isEmpty(currency)) {
            if (LanguageUtil.isSimplifiedChinese() || LanguageUtil.isTraditionalChinese()) {
                currency = "cny";
            } else {
                currency = "usd";
            }
        }
    }

    public final boolean isNotUsd() {
        return !isUsd();
    }

    /**
     * Reads only the field, so before getCurrency or loadCurrency has run the field is null and
     * this returns false.
     */
    public final boolean isUsd() {
        return TextUtils.equals(currency, "usd");
    }

    public final int getThemeModel() {
        // Returns 1 when no theme_model value is stored.
        return configStore.decodeInt("theme_model", 1);
    }

    /**
     * The key is asset_currency followed by the user's UID, or by nothing when no user is signed
     * in; a missing or empty stored value counts as USDT.
     */
    public final boolean isUsdtAsset() {
        if (TextUtils.isEmpty(assetCurrency)) {
            UserSession session = UserSession.instance;
            String assetKey = "asset_currency" + (session.getUser() == null ? "" : session.getUser().getUID());
            assetCurrency = configStore.decodeString(assetKey);
        }
        return TextUtils.isEmpty(assetCurrency) || TextUtils.equals(assetCurrency, "currency_usdt");
    }

}

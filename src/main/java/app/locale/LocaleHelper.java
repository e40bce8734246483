/*
 * Converts locale tags into Locale objects and sends the device's configured locales over the
 * bridge's channel as a flat list of strings. The constructor installs an ActivityCallback bound
 * to this helper as the bridge's message handler. sendLocales reads the Configuration's locale
 * list, or the single legacy locale, and sends four strings per locale in a "setLocale" request.
 */
package app.locale;

import bridge.LocaleBridge;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import handlers.ActivityCallback;

import app.messages.AppServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LocaleHelper {

    public final Context context;
    public final LocaleBridge bridge;

    public LocaleHelper(Context context, LocaleBridge bridge) {
        ActivityCallback activityCallback = new ActivityCallback(this, 11);
        this.context = context;
        this.bridge = bridge;
        bridge.messageHandler = activityCallback;
    }

    /** Parses tags like "en-US", "zh_Hant_TW" into a Locale. */
    public static Locale parseLocale(String tag) {
        String[] country;
        String script;
        // Underscores become hyphens, and the -1 limit keeps trailing empty segments; for example,
        // "zh_Hant_TW" becomes ["zh", "Hant", "TW"].
        String[] parts = tag.replace('_', '-').split("-", -1);
        String language = parts[0];
        int index = 1;
        // A second segment of exactly four characters is taken as the script, and the country is
        // then looked for one position later.
        if (parts.length <= 1 || parts[1].length() != 4) {
            script = "";
        } else {
            script = parts[1];
            index = 2;
        }
        if (parts.length > index) {
            String candidate = parts[index];
            // Only a two- or three-character segment counts as a country: "en-US" yields country
            // "US", while "en-Latn" yields script "Latn" and an empty country.
            if (candidate.length() >= 2 && candidate.length() <= 3) {
                country = new String[]{candidate};
                return buildLocale(language, country[0], script);
            }
        }
        country = new String[]{""};
        return buildLocale(language, country[0], script);
    }

    private static Locale buildLocale(String language, String country, String script) {
        // Without a script the two-argument constructor is used; with one, a hyphenated tag such
        // as "zh-Hant-TW" goes through forLanguageTag.
        if (script.isEmpty()) {
            return new Locale(language, country);
        }
        String tag = country.isEmpty() ? language + "-" + script : language + "-" + script + "-" + country;
        return Locale.forLanguageTag(tag);
    }

    public final void sendLocales(Configuration configuration) {
        List systemLocales = new ArrayList();
        // LocaleList exists from API 24 (N) on; earlier versions expose only the single
        // configuration.locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration.getLocales();
            int size = locales.size();
            for (int i = 0; i < size; i++) {
                systemLocales.add(locales.get(i));
            }
        } else {
            systemLocales.add(configuration.locale);
        }
        LocaleBridge localeBridge = this.bridge;
        ArrayList localeData = new ArrayList();
        Iterator it = systemLocales.iterator();
        while (it.hasNext()) {
            Locale locale = (Locale) it.next();
            locale.getLanguage();
            locale.getCountry();
            locale.getVariant();
            // Each locale adds four entries in the order language, country, script, variant, so
            // the receiver reads the list in groups of four; two locales give eight strings.
            localeData.add(locale.getLanguage());
            localeData.add(locale.getCountry());
            localeData.add(locale.getScript());
            localeData.add(locale.getVariant());
        }
        ((AppServices) localeBridge.channel).sendRequest("setLocale", localeData, null);
    }
}

/*
 * Picks and applies the app's display language. The choice is stored as a short tag under the
 * preference "bf_language". getSavedLanguageTag reads that tag, or on first run derives one from
 * the device locale through localeMap and stores it. getCurrentLocale, getLanguageTag,
 * getLanguageCode and the isX checks all go through that lookup and read preferences on each call
 * through BaseCoreApplication.appContext, so the application must be attached first.
 * createLocaleContext and updateResourcesLocale turn a tag into a Locale with getLocaleByTag and
 * apply it to a context or to its resources.
 */
package io.garvotix.library.core.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import io.garvotix.library.core.BaseCoreApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class LanguageUtil {

    /**
     * Keys are LanguageArray short tags, and every enum entry has one. Device matching compares
     * language plus country as one string. In getSavedLanguageTag, entries without a country
     * also match a device locale that has a region by language alone, unless the language list
     * does not offer them to a new user (fr, tr, it, ko). Example: device de_DE matches "de".
     */
    public static final HashMap localeMap = new HashMap<String, Locale>(10) {//根据语言返回locale
        {
            // Locale.US gives English a country, so a device in en_GB matches no entry in
            // getSavedLanguageTag, yet it still lands on English through the default.
            put(LanguageArray.ENGLISH.getShortTag(), Locale.US);
            put(LanguageArray.SIMPLIFIED_CHINESE.getShortTag(), Locale.SIMPLIFIED_CHINESE);
            put(LanguageArray.TRADITIONAL_CHINESE.getShortTag(), Locale.TAIWAN);
            put(LanguageArray.FRENCH.getShortTag(), Locale.FRENCH);
            put(LanguageArray.KOREAN.getShortTag(), Locale.KOREAN);
            put(LanguageArray.TURKISH.getShortTag(), new Locale("tr"));
            put(LanguageArray.GERMAN.getShortTag(), Locale.GERMAN);
            put(LanguageArray.VIETNAM.getShortTag(), new Locale("vi"));
            put(LanguageArray.RUSSIAN.getShortTag(), new Locale("ru"));
            put(LanguageArray.SPAIN.getShortTag(), new Locale("es"));
            put(LanguageArray.JAPANESE.getShortTag(), Locale.JAPANESE);
            put(LanguageArray.HINDI.getShortTag(), new Locale("hi"));
            put(LanguageArray.THAI.getShortTag(), new Locale("th"));
            put(LanguageArray.PORTUGUESE.getShortTag(), new Locale("pt"));
            put(LanguageArray.ITALIAN.getShortTag(), Locale.ITALIAN);
            put(LanguageArray.INDONESIA.getShortTag(), new Locale("in"));
            put(LanguageArray.MELANY.getShortTag(), new Locale("ms"));
        }
    };

    /**
     * 创建自定义语言的contex
     */
    public static Context createLocaleContext(Context context, String languageTag) {
        // Below Android N the given context is returned unchanged and no locale is applied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources resources = context.getResources();
            Locale locale = getLocaleByTag(languageTag);
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);

            // The list holds only this locale, so it is the one resource lookup tries first.
            configuration.setLocales(new LocaleList(locale));
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }


    /**
     * 更新全局的语言
     */
    @SuppressWarnings("deprecation")
    public static void updateResourcesLocale(Context context, String languageTag) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByTag(languageTag);
        locale.getLanguage();
        configuration.setLocale(locale);
        // Applies the locale to these Resources in place, rather than returning a new context as
        // createLocaleContext does.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 如果用户首次进入app无手动保存的语言，根据手机的语言找到对应的app内置语言，如果没有匹配项，使用默认的英语
     * 当用户手动切换了app语言，在应用内永远使用此次手动保存的语言进行展示
     */
    public static String getSavedLanguageTag(Context context) {
        // Every path returns a key of localeMap, English included, which is why the map lookup in
        // getCurrentLocale always finds a Locale.
        String savedTag;
        boolean hasKey = PreferenceManager.getDefaultSharedPreferences(context).contains("bf_language");
        if (hasKey) {
            savedTag = PreferenceManager.getDefaultSharedPreferences(context).getString("bf_language", LanguageArray.ENGLISH.getShortTag());
            // A stored tag that is not a key yields English but stays stored, so English is
            // returned on each call and nothing is overwritten.
            if (!localeMap.containsKey(savedTag)) return LanguageArray.ENGLISH.getShortTag();
        } else {
            //首次进入app无手动保存的语言，根据手机/系统语言设置选择app内置的语言
            Locale phoneLocale = Locale.getDefault();
            Iterator it = localeMap.keySet().iterator();
            Locale locale;
            String key;
            while (it.hasNext()) {
                key = (String) it.next();
                locale = (Locale) localeMap.get(key);
                // There are two tests: language plus country are equal, or an entry without a
                // country has the device's language and is not one of the four excluded tags.
                // Example: a zh_HK device fails both, since both Chinese entries carry a country,
                // so the result is English. A device locale of plain fr, with no region, still
                // matches French by the first test.
                if (TextUtils.equals(locale.getLanguage() + locale.getCountry(), phoneLocale.getLanguage() + phoneLocale.getCountry())
                        || (TextUtils.isEmpty(locale.getCountry()) && TextUtils.equals(locale.getLanguage(), phoneLocale.getLanguage())
                        && !Arrays.asList(LanguageArray.FRENCH.getShortTag(), LanguageArray.TURKISH.getShortTag(),
                        LanguageArray.ITALIAN.getShortTag(), LanguageArray.KOREAN.getShortTag()).contains(key))) {
                    savedTag = key;
                    saveLanguage(context, savedTag);//首次匹配成功后，当作手动设置过处理，不会走该逻辑
                    return savedTag;
                }
            }

            // Nothing is saved on this path, so a device without a match repeats the scan on every
            // call.
            return LanguageArray.ENGLISH.getShortTag();
        }

        return savedTag;
    }

    /**
     * 获取当前语言code
     */
    public static String getLanguageCode() {
        String languageTag;
        languageTag = getLanguageTag().toLowerCase();

        // Example: Locale.US gives "en-US", which is lowered to "en-us" and returned as "en".
        // Locale.TAIWAN gives "zh-tw", which passes through unchanged.
        if (TextUtils.equals(languageTag, "en-us")) {
            languageTag = "en";
        } else if (TextUtils.equals(languageTag, "pt-br")) {
            languageTag = "pt";
        }
        return languageTag;
    }

    public static String getLanguageTag() {
        Locale locale = getCurrentLocale();
        return locale.toLanguageTag();
    }

    /**
     * 根据语言code，获取可用的Locale
     */
    public static Locale getLocaleByTag(String languageTag) {
        if (localeMap.containsKey(languageTag)) {
            return (Locale) localeMap.get(languageTag);
        } else {
            // An unknown tag is matched against the device locale by language plus country only,
            // with none of the language-only matching that getSavedLanguageTag does.
            Locale phoneLocale = Locale.getDefault();
            Iterator it = localeMap.keySet().iterator();
            Locale locale;
            String key;
            while (it.hasNext()) {
                key = (String) it.next();
                locale = (Locale) localeMap.get(key);
                if (TextUtils.equals(locale.getLanguage() + locale.getCountry(), phoneLocale.getLanguage() + phoneLocale.getCountry())) {
                    return locale;
                }
            }

            // Locale.ENGLISH has no country, unlike the map's English entry, Locale.US. Example:
            // tag "xx" on a de_DE device ends here, because "deDE" equals no entry, German's being
            // "de".
            return Locale.ENGLISH;
        }
    }

    public static Locale getCurrentLocale() {
        // Needs appContext, which attachBaseContext sets. On first run this call may also store
        // the derived tag.
        return (Locale) localeMap.get(getSavedLanguageTag(BaseCoreApplication.appContext));
    }

    public static boolean isChinese() {
        return isSimplifiedChinese() || isTraditionalChinese();
    }

    public static boolean isEnglish() {
        // Each check reads the saved tag again from preferences and compares it ignoring case.
        return getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.ENGLISH.getShortTag());
    }

    public static boolean isKorean() {
        return getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.KOREAN.getShortTag());
    }

    public static boolean isRussian() {
        return getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.RUSSIAN.getShortTag());
    }

    public static boolean isVietnamese() {
        return getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.VIETNAM.getShortTag());
    }

    public static boolean isSimplifiedChinese() {
        return getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.SIMPLIFIED_CHINESE.getShortTag());
    }

    public static boolean isTraditionalChinese() {
        return getSavedLanguageTag(BaseCoreApplication.appContext).equalsIgnoreCase(LanguageArray.TRADITIONAL_CHINESE.getShortTag());
    }

    /**
     * The help centre has its own pages in these three languages; the others read the English
     * page.
     */
    public static boolean isFirstLocalizedLanguage() {
        return isSimplifiedChinese();
    }

    public static boolean isSecondLocalizedLanguage() {
        return isTraditionalChinese();
    }

    public static boolean isThirdLocalizedLanguage() {
        return isKorean();
    }

    /**
     * Korean and Japanese put the asset before the chain, so their deposit reminder does not
     * repeat the chain name at its end.
     */
    public static boolean omitsTrailingChainName() {
        String tag = getSavedLanguageTag(BaseCoreApplication.appContext);
        return tag.equalsIgnoreCase(LanguageArray.KOREAN.getShortTag())
                || tag.equalsIgnoreCase(LanguageArray.JAPANESE.getShortTag());
    }

    /**
     * 保存更改的语言设置
     */
    public static void saveLanguage(Context context, String languageTag) {
        // commit writes to storage on the calling thread before returning, so the next
        // getSavedLanguageTag finds the key.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("bf_language", languageTag)
                .commit();

    }
}

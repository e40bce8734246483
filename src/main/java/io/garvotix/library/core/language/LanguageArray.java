package io.garvotix.library.core.language;

/**
 * Each entry pairs the tag used as a key in LanguageUtil.localeMap, and stored in preferences,
 * with the language's own name. "zh_TW" uses an underscore, not a BCP 47 hyphen.
 */
public enum LanguageArray {

    ENGLISH("en", "English"),
    FRENCH("fr", "Français"),
    RUSSIAN("ru", "P\u0443\u0441\u0441\u043a\u0438\u0439"),
    TURKISH("tr", "Türkçe"),
    SPAIN("es", "Español"),
    PORTUGUESE("pt", "Português(Brasil)"),
    GERMAN("de", "Deutsch"),
    ITALIAN("it", "Italiano"),
    HINDI("hi", "हिंदी"),
    JAPANESE("ja", "日本語"),
    KOREAN("ko", "한국어"),
    VIETNAM("vi", "Tiếng Việt"),
    THAI("th", "ภาษาไทย"),
    INDONESIA("in", "Indonesia"),
    MELANY("ms", "Bahasa Melayu"),
    SIMPLIFIED_CHINESE("zh", "简体中文"),
    TRADITIONAL_CHINESE("zh_TW", "繁體中文（台灣）");

    LanguageArray(String shortTag, String languageName) {
        this.shortTag = shortTag;
        this.languageName = languageName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getShortTag() {
        return shortTag;
    }

    private final String languageName;
    private final String shortTag;

}

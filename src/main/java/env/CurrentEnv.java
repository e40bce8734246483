package env;

import app.auth.session.UserSession;
import io.garvotix.library.core.BaseCoreApplication;
import io.garvotix.library.core.language.LanguageArray;
import io.garvotix.library.core.language.LanguageUtil;

/**
 * Facts about the running app that screens branch on: the chosen language and the session.
 */
public final class CurrentEnv {

    private CurrentEnv() {
    }

    /**
     * True when the user runs the app in Japanese, where assets are searched by their Japanese
     * names.
     */
    public static boolean isSysEnvJp() {
        return LanguageUtil.getSavedLanguageTag(BaseCoreApplication.appContext)
                .equalsIgnoreCase(LanguageArray.JAPANESE.getShortTag());
    }

    public static boolean checkLogin() {
        return UserSession.instance.isLoggedIn();
    }

    public static String getAccountGroupId() {
        return UserSession.getAccountGroupId();
    }
}

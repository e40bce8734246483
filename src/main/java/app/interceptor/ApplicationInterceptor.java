package app.interceptor;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers that describe the app to every request of a client: platform, app version,
 * device and the locale the app currently shows.
 */
public final class ApplicationInterceptor implements Interceptor {
    public final Application application;

    public ApplicationInterceptor(Application application) {
        this.application = application;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Locale locale = application.getResources().getConfiguration().getLocales().get(0);
        Request request = chain.request().newBuilder()
                .header("Platform", "android-GooglePlay")
                .header("ExchVer", versionName())
                .header("Agent-Type", Build.BRAND + "-" + Build.MODEL)
                .header("locale", locale.toLanguageTag())
                .build();
        return chain.proceed(request);
    }

    /**
     * The installed version name, or "" when the package manager does not know it.
     */
    private String versionName() {
        try {
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

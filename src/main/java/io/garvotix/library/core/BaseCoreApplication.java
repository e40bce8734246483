package io.garvotix.library.core;

import android.app.Application;
import android.content.Context;

/**
 * The application base. It keeps the running application reachable from code that has no context
 * of its own: instance is the application object, appContext the same object as a Context.
 */
public class BaseCoreApplication extends Application {

    public static BaseCoreApplication instance;

    public static Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set this early so code running before onCreate (content providers, the language lookup)
        // already finds the application.
        instance = this;
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
    }
}

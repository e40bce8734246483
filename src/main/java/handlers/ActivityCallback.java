package handlers;

import android.content.Context;
import android.content.res.Configuration;

import app.core.MultiTypeHandler;
import app.locale.LocaleHelper;
import messaging.MethodCallHandler;

/**
 * The method handler of the localization channel (kind 11): "Localization.getStringResource"
 * answers the app's string resource named by the "key" argument, in the "locale" argument's
 * language when one is given, or null when there is no such string. Other methods are not
 * implemented.
 */
public final class ActivityCallback implements MethodCallHandler {

    public final LocaleHelper helper;
    public final int kind;

    public ActivityCallback(LocaleHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MultiTypeHandler call, MultiTypeHandler result) {
        if (!"Localization.getStringResource".equals(call.primary)) {
            result.replyNull();
            return;
        }
        String key = (String) call.getValue("key");
        String locale = (String) call.getValue("locale");
        Context context = helper.context;
        if (locale != null) {
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(LocaleHelper.parseLocale(locale));
            context = context.createConfigurationContext(configuration);
        }
        int id = key == null ? 0 : context.getResources().getIdentifier(key, "string", context.getPackageName());
        result.replySuccess(id == 0 ? null : context.getString(id));
    }
}

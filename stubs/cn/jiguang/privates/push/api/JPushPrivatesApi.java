// Stand-in for the JPush push API; no push server is reachable, so alias and tags are kept locally.
package cn.jiguang.privates.push.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import cn.jiguang.privates.common.component.JCommonReceiver;
import cn.jiguang.privates.core.api.JCorePrivatesApi;

/**
 * Keeps the device's alias, tags and push switch in the app's preferences. Each tag operation is
 * answered to the app's JCommonReceiver with the resulting tag set.
 */
public final class JPushPrivatesApi {
    private static final String PREFS = "jpush_privates";

    private JPushPrivatesApi() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Makes sure the device has a registration id.
     */
    public static void init(Context context) {
        JCorePrivatesApi.getRegistrationId(context);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
    }

    public static void clearAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
    }

    public static void addTag(Context context, int sequence, String... tags) {
        Set<String> current = new LinkedHashSet<>(prefs(context).getStringSet("tags", new LinkedHashSet<>()));
        current.addAll(Arrays.asList(tags));
        saveTags(context, sequence, current);
    }

    public static void deleteTag(Context context, int sequence, String... tags) {
        Set<String> current = new LinkedHashSet<>(prefs(context).getStringSet("tags", new LinkedHashSet<>()));
        current.removeAll(Arrays.asList(tags));
        saveTags(context, sequence, current);
    }

    private static void saveTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags).apply();
        Intent intent = new Intent(JCommonReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(JCommonReceiver.EXTRA_EVENT, JCommonReceiver.EVENT_TAG);
        intent.putExtra("sequence", sequence);
        intent.putExtra("code", 0);
        intent.putExtra("tags", tags.toArray(new String[0]));
        context.sendBroadcast(intent);
    }

    public static void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("push_on", true).apply();
    }

    /**
     * Opens the system notification settings of this app.
     */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

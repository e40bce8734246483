// Stand-in for the JPush core API: keeps the configured address and the device's registration id.
package cn.jiguang.privates.core.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * The registration id is made once per installation and kept in the app's preferences.
 */
public final class JCorePrivatesApi {
    private static final String TAG = "JCorePrivatesApi";
    private static final String PREFS = "jcore_privates";

    private static Address address;
    private static boolean debugMode;

    private JCorePrivatesApi() {
    }

    public static void configAddress(Context context, Address newAddress) {
        address = newAddress;
        if (debugMode) {
            Log.d(TAG, "address " + newAddress.getDefaultHost() + ":" + newAddress.getDefaultPort());
        }
    }

    public static void configDebugMode(Context context, boolean enabled) {
        debugMode = enabled;
    }

    public static synchronized String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}

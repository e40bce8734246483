/*
 * Binds to the Play Store install referrer service and reports each outcome as an integer code
 * through InstallReferrerHandler.onInstallReferrerResult. The state field tracks progress: 2 is
 * set once the service connects (by ReferrerServiceConnection), 3 by disconnect, and 0 after any
 * failed attempt. startConnection reports 0 at once when already connected, and 3 without binding
 * in state 1 or 3. Otherwise it resolves the service, checks the package and store version, then
 * binds and waits for the connection callbacks.
 */
package install.referrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import app.analytics.InstallReferrerHandler;

import java.util.List;

public final class InstallReferrerClient extends DefaultArgs {

    /**
     * 0 at start and after a failed attempt, 2 once connected, 3 after disconnect.
     */
    public int state = 0;
    public final Context context;
    public IGetInstallReferrerService service;
    public ReferrerServiceConnection connection;

    public InstallReferrerClient(Context context) {
        // The application context is kept, so the binding is tied to the app's lifetime rather
        // than the caller's.
        this.context = context.getApplicationContext();
    }

    public final void disconnect() {
        // Setting 3 first makes every later startConnection report code 3 instead of binding
        // again.
        state = 3;
        if (connection != null) {
            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }

    public final void startConnection(InstallReferrerHandler listener) {
        // All three must hold, so a connected state with a cleared service goes on to bind again.
        if (state == 2 && service != null && connection != null) {
            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
            InstallReferrerHandler.onInstallReferrerResult(0);
            return;
        }
        if (state == 1) {
            Log.isLoggable("InstallReferrerClient", Log.WARN);
            InstallReferrerHandler.onInstallReferrerResult(3);
            return;
        }
        if (state == 3) {
            Log.isLoggable("InstallReferrerClient", Log.WARN);
            InstallReferrerHandler.onInstallReferrerResult(3);
            return;
        }
        Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
        intent.setComponent(new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        Context context = this.context;
        ResolveInfo resolveInfo;
        // An empty or null list means the service is absent, and the flow falls through to code 2
        // at the end.
        List<ResolveInfo> configNavItems = context.getPackageManager().queryIntentServices(intent, 0);
        if (configNavItems != null && !configNavItems.isEmpty()) {
            resolveInfo = configNavItems.get(0);
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (serviceInfo != null) {
                String p = serviceInfo.packageName;
                String t = serviceInfo.name;
                // Only a service in the Play Store package with a non-null class name passes, and
                // anything else reports code 2.
                if ("com.android.vending".equals(p) && t != null) {
                    PackageManager paramPackageManager = context.getPackageManager();
                    // the referrer service needs a sufficiently recent Play Store
                    boolean storeSupportsReferrer;
                    try {
                        // A missing package counts the same as a version that is too old.
                        storeSupportsReferrer = paramPackageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                    } catch (PackageManager.NameNotFoundException e) {
                        storeSupportsReferrer = false;
                    }
                    if (storeSupportsReferrer) {
                        // The bind uses a copy of the resolved intent.
                        Intent intent2 = new Intent(intent);
                        // The connection is stored before binding, so disconnect can unbind it
                        // even while the bind is still pending.
                        connection = new ReferrerServiceConnection(this, listener);
                        boolean bound = false;
                        try {
                            // Success here only means the bind was accepted, and the result comes
                            // later through onServiceConnected.
                            bound = context.bindService(intent2, connection, Context.BIND_AUTO_CREATE);
                        } catch (SecurityException e) {
                            Log.isLoggable("InstallReferrerClient", Log.WARN);
                            // A bind refused for lack of permission resets the state to 0 and
                            // reports code 4.
                            this.state = 0;
                            InstallReferrerHandler.onInstallReferrerResult(4);
                            return;
                        }
                        if (bound) {
                            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
                            return;
                        } else {
                            Log.isLoggable("InstallReferrerClient", Log.WARN);
                            // bindService returning false resets the state to 0 and reports code
                            // 1.
                            this.state = 0;
                            InstallReferrerHandler.onInstallReferrerResult(1);
                            return;
                        }
                    }
                }
                // Reached when the package or class check fails or the store version is too old.
                Log.isLoggable("InstallReferrerClient", Log.WARN);
                this.state = 0;
                InstallReferrerHandler.onInstallReferrerResult(2);
                return;
            }
        }
        // Reached when no service resolved, or when the resolved entry had no ServiceInfo.
        this.state = 0;
        Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
        InstallReferrerHandler.onInstallReferrerResult(2);
    }
}

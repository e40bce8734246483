/*
 * Receives the bind callbacks for InstallReferrerClient and updates that client's service and
 * state directly. On connect it wraps the binder, sets state 2 and reports code 0. On disconnect
 * it clears the service and sets state 0 without reporting anything.
 */
package install.referrer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import app.analytics.InstallReferrerHandler;

public final class ReferrerServiceConnection implements ServiceConnection {

    public final InstallReferrerClient client;
    public final InstallReferrerHandler listener;

    public ReferrerServiceConnection(InstallReferrerClient client,
                                     InstallReferrerHandler listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override public final void onServiceConnected(ComponentName name, IBinder service) {
        Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
        client.service = IGetInstallReferrerService.Stub.b(service);
        // State 2, together with the stored service and connection, lets a later startConnection
        // report 0 without binding again.
        client.state = 2;
        InstallReferrerHandler.onInstallReferrerResult(0);
    }

    @Override public final void onServiceDisconnected(ComponentName name) {
        Log.isLoggable("InstallReferrerClient", Log.WARN);
        client.service = null;
        // State 0 lets a later startConnection try again, and client.connection is left as it was.
        client.state = 0;
        listener.getClass();
    }
}

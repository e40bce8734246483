package io.garvotix.exchange.core.logcatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import app.auth.session.UserSession;
import app.datetime.Md5Utils;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Network error logs: a request of the app's HTTP client that fails (HttpErrorInterceptor in the
 * OkHttp chain) or a market stream that cannot connect (WsErrorLogWorkManager) is turned into a log
 * entry (code, request url or stream domain, the user's hashed UID) and reported as a non-fatal (this
 * build reports to Crashlytics rather than storing rows for upload).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorLogTest extends AppTest {

    @Before
    public void noRecentLog() {
        // The manager is a process-wide singleton; its five-second window starts empty.
        HttpLogWorkManger.Companion.getInstance().setLastInsertTime(0);
        WsErrorLogWorkManager.getInstance().lastErrorTime = 0;
        // Reports of the last test's requests and stream (failing as its server stopped) land late.
        ShadowLog.clear();
        // The device is online (the emulated connectivity reports no internet capability by default).
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    @Test
    public void aFailedRequestIsReportedWithItsUrlAndTheUsersHashedUid() throws Exception {
        logIn();
        String uid = UserSession.instance.getUser().getUID();
        String base = server.server().url();
        FragmentActivity screen = open(FragmentActivity.class, null);
        HomeInitViewModel viewModel = new ViewModelProvider(screen).get(HomeInitViewModel.class);

        StandInServer.stop();
        viewModel.loadUserKyc();
        waitFor("the error report", () -> !httpReports().isEmpty());
        JSONObject report = httpReports().get(0);
        assertEquals("300200", report.getString("errorCode"));
        assertTrue(report.getString("errorInfo"), report.getString("errorInfo").startsWith("ConnectException:"));
        assertEquals("NetWork", report.getString("errorType"));
        assertEquals(base + "api/a/v1/auth/kyc/info", report.getString("url"));
        assertEquals(Md5Utils.md5HexOfString(uid), report.getString("UID"));
    }

    @Test
    public void errorsWithinFiveSecondsAreReportedOnce() throws Exception {
        logIn();
        FragmentActivity screen = open(FragmentActivity.class, null);
        HomeInitViewModel viewModel = new ViewModelProvider(screen).get(HomeInitViewModel.class);

        StandInServer.stop();
        viewModel.loadUserKyc();
        waitFor("the error report", () -> !httpReports().isEmpty());
        viewModel.loadUserKyc();
        // The refused connection fails at once; a second and a half is ample.
        long until = System.currentTimeMillis() + 1500;
        waitFor("the second request to fail", () -> System.currentTimeMillis() > until);
        assertEquals(1, httpReports().size());
    }

    @Test
    public void aStreamThatCannotReconnectIsReported() throws Exception {
        logIn();
        String uid = UserSession.instance.getUser().getUID();
        StandInServer stream = server.server();
        waitFor("the market stream", () -> stream.openSockets() > 0);

        StandInServer.stop();
        waitFor("the stream's error report", () -> !streamReports().isEmpty());
        JSONObject report = streamReports().get(0);
        assertEquals("300600", report.getString("errorCode"));
        // The open socket's drop (NoMoreFrameException) or the failed reconnect, whichever comes first.
        assertTrue(report.getString("errorInfo"), report.getString("errorInfo").matches("(NoMoreFrame|WebSocket)Exception:[A-Z_]+"));
        assertEquals("wss://127.0.0.1/", report.getString("domain"));
        assertEquals(Md5Utils.md5HexOfString(uid), report.getString("UID"));
    }

    /** The non-fatal reports of failed HTTP requests (those that name a url) so far. */
    private static List<JSONObject> httpReports() {
        return reports("url");
    }

    /** The stream's reports (a domain and no url; failed HTTP requests name both). */
    private static List<JSONObject> streamReports() {
        List<JSONObject> out = reports("domain");
        out.removeIf(json -> json.has("url"));
        return out;
    }

    /** The non-fatal network error reports that carry the field. */
    private static List<JSONObject> reports(String field) {
        List<JSONObject> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Crashlytics")) {
            if (item.throwable == null) {
                continue;
            }
            try {
                JSONObject json = new JSONObject(item.throwable.getMessage());
                if (json.has(field)) {
                    out.add(json);
                }
            } catch (Exception notALog) {
                // Other non-fatal reports.
            }
        }
        return out;
    }
}

package io.garvotix.exchange.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.alert.WindowDialogManager;
import app.auth.session.UserSession;
import io.garvotix.exchange.dashboard.activitys.HomeActivitiesDialog;
import io.garvotix.exchange.main.dialog.NotificationDialogFragment;
import io.garvotix.exchange.main.update.MaintenanceDialogFragment;
import io.garvotix.exchange.main.update.UpdateDialogFragment;
import testsupport.AppTest;

/**
 * The notices the home page queues when it opens (BaseHomeFragment): the exchange's answers on the
 * newest release and on maintenance decide which dialog shows, the most urgent first.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticesTest extends AppTest {

    @Before
    public void nothingQueuedOrDismissed() {
        // The queue and the dismissal times outlive the application between tests.
        WindowDialogManager.windows = null;
        WindowDialogManager.pendingWindows = null;
        WindowDialogManager.currentUserId = null;
        // The queue can be left suppressed by an earlier test, and then no dialog would show at
        // all.
        WindowDialogManager.instance.suppressed = false;
        MMKV.defaultMMKV().remove("update_cancel_time");
        MMKV.defaultMMKV().remove("has_normal_update");
        MMKV.defaultMMKV().remove("mm_dialog");
        // The pop-up id is kept in the account's storage, not the default store, so it is cleared
        // separately.
        UserSession.getAccountStorage().remove("home_dialog_id");
        MMKV.defaultMMKV().remove("notification_time_cancle");
    }

    @Test
    public void aForcedReleaseShowsTheUpdateWithoutLater() {
        // The true flag makes the release forced, so the update dialog must show no Later button.
        server.server().release("3.7.0", true);
        FragmentActivity home = openHome();
        waitFor("the update dialog", () -> shown(home, UpdateDialogFragment.class));
        UpdateDialogFragment update = fragment(home, UpdateDialogFragment.class);
        // The title is passed as the failure message so that a mismatch reports the text actually
        // shown.
        assertTrue(text(update.binding.tvTitle), text(update.binding.tvTitle).contains("3.7.0"));
        assertEquals("Version 3.7.0 is out.", text(update.binding.tvMessage));
        assertTrue(update.binding.btnCancel.getVisibility() != View.VISIBLE);
    }

    @Test
    public void forcedMaintenanceGoesBeforeTheUpdateAndClosesTheApp() {
        server.server().release("3.7.0", true);
        // With both forced, only the maintenance notice may be on screen; the update dialog stays
        // unadded while it shows.
        server.server().maintenance("Upgrade", "Trading resumes at 10:00 UTC.", true);
        FragmentActivity home = openHome();
        waitFor("the maintenance notice", () -> shown(home, MaintenanceDialogFragment.class));
        assertNull(fragment(home, UpdateDialogFragment.class));
        MaintenanceDialogFragment notice = fragment(home, MaintenanceDialogFragment.class);
        assertTrue(texts(notice.requireView()).contains("Trading resumes at 10:00 UTC."));
        // Confirming a forced maintenance notice finishes the host activity rather than just
        // closing the dialog.
        notice.requireView().findViewById(com.ascendex.exchange.R.id.dialog_btn_sure).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void anOptionalReleaseDismissedLaterWaitsThreeDays() {
        server.server().release("3.7.0", false);
        FragmentActivity home = openHome();
        waitFor("the update dialog", () -> shown(home, UpdateDialogFragment.class));
        UpdateDialogFragment update = fragment(home, UpdateDialogFragment.class);
        // Later on an optional release is remembered, so the reopened page below must not queue
        // the update again.
        update.binding.btnCancel.performClick();

        FragmentActivity again = openHome();
        DashBoardFragment page = fragment(again, DashBoardFragment.class);
        // All three answers must have loaded first, or the assertNull below would pass before any
        // dialog could have been queued.
        waitFor("the home page's answers", () -> answered(page.dashBoardViewModel.getUpdateLiveData())
                && answered(page.dashBoardViewModel.getMaintenanceLiveData())
                && answered(page.dashBoardViewModel.getHomeDialogLiveData()));
        assertNull(fragment(again, UpdateDialogFragment.class));
    }

    @Test
    public void aNewCampaignPopUpShowsOnceAlsoToAGuest() {
        // No logIn call here, so the pop-up is checked for a guest.
        server.server().popup("week-1", "Launchpool week", false);
        FragmentActivity home = openHome();
        waitFor("the campaign pop-up", () -> shown(home, HomeActivitiesDialog.class));
        HomeActivitiesDialog popup = fragment(home, HomeActivitiesDialog.class);
        assertEquals("Launchpool week", text(popup.binding.tvTitle));
        // After closing, the reopened page must not show the pop-up with the same id again.
        popup.binding.ivClose.performClick();

        FragmentActivity again = openHome();
        DashBoardFragment page = fragment(again, DashBoardFragment.class);
        waitFor("the home page's answers", () -> answered(page.dashBoardViewModel.getUpdateLiveData())
                && answered(page.dashBoardViewModel.getMaintenanceLiveData())
                && answered(page.dashBoardViewModel.getHomeDialogLiveData()));
        assertNull(fragment(again, HomeActivitiesDialog.class));
    }

    @Test
    public void notificationsOffArePromptedAndNotNowWaitsThreeDays() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow reports notifications as disabled, which is the condition for the prompt to
        // be queued.
        shadowOf(notifications).setNotificationsEnabled(false);
        FragmentActivity home = openHome();
        waitFor("the notification prompt", () -> shown(home, NotificationDialogFragment.class));
        NotificationDialogFragment prompt = fragment(home, NotificationDialogFragment.class);
        // The title is checked against the string resource, so the test does not depend on one
        // locale's wording.
        assertEquals(home.getString(com.ascendex.exchange.R.string.core_notification_title), text(prompt.binding.tvTitle));
        // Not now is the cancel button; its dismissal must keep the prompt off the reopened page.
        prompt.binding.btnCancel.performClick();

        FragmentActivity again = openHome();
        DashBoardFragment page = fragment(again, DashBoardFragment.class);
        waitFor("the home page's answers", () -> answered(page.dashBoardViewModel.getUpdateLiveData())
                && answered(page.dashBoardViewModel.getMaintenanceLiveData())
                && answered(page.dashBoardViewModel.getHomeDialogLiveData()));
        assertNull(fragment(again, NotificationDialogFragment.class));
    }

    /** The home page (the main screen's first tab), hosted on its own. */
    private static FragmentActivity openHome() {
        FragmentActivity host = open(FragmentActivity.class, null);
        // commitNow attaches the fragment synchronously, so callers can look it up as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DashBoardFragment()).commitNow();
        return host;
    }

    private static boolean answered(androidx.lifecycle.LiveData<? extends app.loadstate.LoadResult<?>> result) {
        // A null value means no request has been made yet; a loading value means it is still in
        // flight. Neither counts as answered.
        return result.getValue() != null && !result.getValue().isLoading();
    }

    private static boolean shown(FragmentActivity activity, Class<? extends androidx.fragment.app.Fragment> type) {
        androidx.fragment.app.Fragment f = fragment(activity, type);
        // Resumed, not merely added, so a dialog that is queued but not yet on screen does not
        // count as shown.
        return f != null && f.isResumed();
    }
}

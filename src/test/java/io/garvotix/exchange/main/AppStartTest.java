package io.garvotix.exchange.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ascendex.exchange.R;

import app.cache.ConfigCacheRegistry;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.dashboard.DashBoardFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import stubs.server.StandInServer;

/**
 * The app's start, as a user starting it from the launcher sees it: the application is created,
 * the launcher (SplashActivity) loads the spot and futures product lists from the exchange (here
 * the stand-in server), then opens MainActivity on its home tab. A screenshot of the first screen is
 * written to the file named by the system property "screenshot" (default target/start.png).
 *
 * <p>This test is also the start command: {@code mvn test -Dtest=AppStartTest}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** SplashActivity moves on after three to six seconds; a little more is allowed. */
    private static final long SPLASH_TIMEOUT_MS = 15_000;

    private BMApplication app;

    @Before
    public void startServer() {
        app = (BMApplication) RuntimeEnvironment.getApplication();
        // The stand-in server on loopback; the app reads its hosts from the stored setting that
        // start(context) writes.
        StandInServer.start(app);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void launcherOpensTheHomeTab() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashActivity> splashController =
                Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = splashController.get();

        // The splash waits on its one-second ticker (a background timer posting to the main thread):
        // the main looper is run while real time passes, until it has started MainActivity.
        Intent next = null;
        long deadline = System.currentTimeMillis() + SPLASH_TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next != null) break;
            Thread.sleep(50);
        }
        assertNotNull("SplashActivity opens MainActivity", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the splash screen closes behind it", splash.isFinishing());
        // It waited for the spot and futures product lists, which came from the server.
        assertFalse("spot products loaded", ConfigCacheRegistry.getProductCache().getItems().isEmpty());
        assertFalse("futures products loaded", ConfigCacheRegistry.getFuturesProductCache().getItems().isEmpty());
        splashController.pause().stop().destroy();

        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainController.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The first screen: the home tab is selected in the bottom bar and shows the dashboard.
        assertEquals(0, main.binding.viewPager.getCurrentItem());
        assertEquals(R.id.rb_tab_home, main.binding.rgTabX.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, main.binding.rgTabX.getVisibility());
        DashBoardFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DashBoardFragment) home = (DashBoardFragment) f;
        }
        assertNotNull("the home tab shows the dashboard", home);
        assertTrue(home.isResumed());
        assertNotNull(home.getView());
        assertTrue(home.getView().isShown());
        // Nobody is signed in on a first start: the dashboard's guest header offers to log in or sign up.
        View guest = home.getChildFragmentManager().findFragmentById(R.id.fcv_un_login).requireView();
        assertTrue(guest.isShown());
        assertTrue(guest.findViewById(R.id.mbt_login_stick).isShown());
        assertTrue(guest.findViewById(R.id.mbt_sign_up_stick).isShown());
        // A first start also opens the welcome pages over the main screen.
        Intent welcome = shadowOf(main).getNextStartedActivity();
        assertNotNull("a first start shows the welcome pages", welcome);
        assertEquals(WelcomePageActivity.class.getName(), welcome.getComponent().getClassName());

        writeScreenshot(main.getWindow().getDecorView());
    }

    /** Draws the view into a bitmap and writes it as PNG. */
    private static void writeScreenshot(View view) throws IOException {
        File file = new File(System.getProperty("screenshot", "target/start.png"));
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package io.garvotix.exchange.main.lockactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.hardware.biometrics.BiometricManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.time.Duration;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.lockactivity.finger.FingerVerifyDialogActivity;
import io.garvotix.exchange.main.lockactivity.fragment.PatternPasswordFragment;
import io.garvotix.exchange.main.lockactivity.fragment.RemovePatternPasswordFragment;
import io.garvotix.exchange.main.lockactivity.fragment.SetUpPatternPasswordFragment;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.widget.lockview.GestureLockLayout;
import security.lock.LockStateManager;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * The app lock: turned on in the security centre (login password first, then a pattern drawn
 * twice); a minute after the user left, coming back to the app puts the pattern screen in front,
 * a wrong pattern is refused and the right one unlocks. A forgotten pattern logs out, and signing
 * in again ends on the main screen. The fingerprint lock's "Use login password" unlocks with the
 * login password.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest extends AppTest {

    private static final int[] PATTERN = {0, 1, 2, 5};

    @Test
    public void patternSetInSecurityCentreLocksTheAppOnReturn() {
        SafeCenterActivity back = setPatternAndComeBack();
        assertTrue("the lock switch reads on", back.lockSwitch.isChecked());
        Intent lockPage = next(back);
        assertEquals(PatternPasswordActivity.MODE_UNLOCK, lockPage.getIntExtra("mode", -1));

        PatternPasswordActivity lock = open(PatternPasswordActivity.class, lockPage);
        waitFor("the unlock pad", () -> fragment(lock, PatternPasswordFragment.class) != null);
        PatternPasswordFragment unlock = fragment(lock, PatternPasswordFragment.class);
        assertNotNull(shownLabelled(unlock.requireView(), "Forgot pattern?"));
        assertNull("only setting up offers to set up later", shownLabelled(unlock.requireView(), "Set up later"));
        draw(unlock.binding.lockView, new int[] {0, 3, 6});
        assertEquals("The patterns do not match. Please try again.", text(unlock.binding.tvSubTitle));
        assertFalse(lock.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(unlock.binding.lockView, PATTERN);
        assertTrue("the right pattern unlocks", lock.isFinishing());
        assertFalse(LockStateManager.getStorage().decodeBool("need_lock", true));

        // Turning the lock off asks for the pattern on the remove screen, which has no "Set up later" either.
        back.lockSwitch.performClick();
        PatternPasswordActivity remove = open(PatternPasswordActivity.class, next(back));
        waitFor("the remove pad", () -> fragment(remove, RemovePatternPasswordFragment.class) != null);
        View removePage = fragment(remove, RemovePatternPasswordFragment.class).requireView();
        waitFor("the remove screen", () -> shownLabelled(removePage, "Forgot pattern?") != null);
        assertNull(shownLabelled(removePage, "Set up later"));
    }

    /**
     * A drawing begun while a wrong one still shows in red is kept whole, though it takes longer
     * than the wrong one stays on the pad.
     */
    @Test
    public void aDrawingBegunRightAfterAWrongOneIsKeptWhole() {
        PatternPasswordActivity lock = open(PatternPasswordActivity.class, next(setPatternAndComeBack()));
        waitFor("the unlock pad", () -> fragment(lock, PatternPasswordFragment.class) != null);
        GestureLockLayout pad = fragment(lock, PatternPasswordFragment.class).binding.lockView;
        draw(pad, new int[] {0, 3, 6});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The right pattern, with half a second between its second and third cells.
        long down = SystemClock.uptimeMillis();
        touch(pad, down, MotionEvent.ACTION_DOWN, PATTERN[0]);
        touch(pad, down, MotionEvent.ACTION_MOVE, PATTERN[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        touch(pad, down, MotionEvent.ACTION_MOVE, PATTERN[2]);
        touch(pad, down, MotionEvent.ACTION_MOVE, PATTERN[3]);
        touch(pad, down, MotionEvent.ACTION_UP, PATTERN[3]);
        assertTrue("the right pattern unlocks", lock.isFinishing());
    }

    @Test
    public void forgottenPatternLogsOutAndSigningInEndsOnTheMainScreen() {
        PatternPasswordActivity lock = open(PatternPasswordActivity.class, next(setPatternAndComeBack()));
        waitFor("the unlock pad", () -> fragment(lock, PatternPasswordFragment.class) != null);
        tap(fragment(lock, PatternPasswordFragment.class).requireView(), "Forgot pattern?");
        PatternPasswordWordVerifyActivity verify = open(PatternPasswordWordVerifyActivity.class, next(lock));
        tap(verify.binding.getRoot(), "Forgot password");
        waitFor("the question", () -> fragment(verify, SampleDialogFragment.class) != null
                && fragment(verify, SampleDialogFragment.class).isResumed());
        clickShown(fragment(verify, SampleDialogFragment.class).binding.dTvOk);
        assertFalse("logged out", UserSession.instance.isLoggedIn());
        assertFalse("the pattern is gone", LockStateManager.hasPattern());

        // The cleared task gets a fresh main screen with the login screen over it.
        Intent login = next(verify);
        Intent home = next(verify);
        assertEquals(SsoLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Signing in by email closes the login screen onto that main screen, opening nothing else.
        SsoLoginActivity signIn = open(SsoLoginActivity.class, login);
        submitEmailLogin(signIn, StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", signIn::isFinishing);
        assertTrue(UserSession.instance.isLoggedIn());
        assertNull(shadowOf(signIn).peekNextStartedActivity());
    }

    @Test
    public void fingerprintLockLetsTheLoginPasswordUnlock() {
        // The device has a strong biometric enrolled.
        ShadowBiometricManager device = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        device.setCanAuthenticate(true);
        device.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        logIn();
        SafeCenterActivity centre = open(SafeCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafeCenterActivity.class));
        centre.fingerLockSwitch.performClick();
        Intent passwordPage = next(centre);
        PatternPasswordWordVerifyActivity confirm = open(PatternPasswordWordVerifyActivity.class, passwordPage);
        confirm.binding.passwordInput.setText(StandInServer.DEMO_PASSWORD);
        confirm.binding.btnConfirm.performClick();
        waitFor("the password to be accepted", confirm::isFinishing);
        shadowOf(centre).receiveResult(passwordPage, shadowOf(confirm).getResultCode(), null);
        assertTrue(LockStateManager.isFingerprintEnabled());

        FingerVerifyDialogActivity finger = open(FingerVerifyDialogActivity.class, next(comeBackAfterAMinute()));
        tap(finger.getWindow().getDecorView(), "Use login password");
        assertTrue(finger.isFinishing());
        PatternPasswordWordVerifyActivity unlock = open(PatternPasswordWordVerifyActivity.class, next(finger));
        assertEquals(PatternPasswordWordVerifyActivity.VerifyType.VerifyLogin, unlock.verifyType);
        unlock.binding.passwordInput.setText("not-the-password");
        tap(unlock.binding.getRoot(), "OK");
        waitFor("the refusal", () -> "Incorrect password".equals(lastToast()));
        assertFalse(unlock.isFinishing());
        unlock.binding.passwordInput.setText(StandInServer.DEMO_PASSWORD);
        tap(unlock.binding.getRoot(), "OK");
        waitFor("the unlock", unlock::isFinishing);
        assertEquals(MainActivity.class.getName(), next(unlock).getComponent().getClassName());
        assertFalse(LockStateManager.getStorage().decodeBool("need_lock", true));
    }

    /**
     * Signs in, turns the app lock on in the security centre (login password first, then a pattern
     * drawn twice), leaves the app and comes back a minute later: the security centre that came back.
     */
    private SafeCenterActivity setPatternAndComeBack() {
        logIn();
        SafeCenterActivity centre = open(SafeCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafeCenterActivity.class));
        assertFalse(centre.lockSwitch.isChecked());
        centre.lockSwitch.performClick();

        Intent passwordPage = next(centre);
        assertEquals(PatternPasswordWordVerifyActivity.VerifyType.VerifyAddGWD, passwordPage.getSerializableExtra("verifyType"));
        PatternPasswordWordVerifyActivity verify = open(PatternPasswordWordVerifyActivity.class, passwordPage);
        verify.binding.passwordInput.setText(StandInServer.DEMO_PASSWORD);
        verify.binding.btnConfirm.performClick();

        PatternPasswordActivity setUp = open(PatternPasswordActivity.class, next(verify));
        waitFor("the pattern pad", () -> fragment(setUp, SetUpPatternPasswordFragment.class) != null);
        GestureLockLayout pad = fragment(setUp, SetUpPatternPasswordFragment.class).binding.lockView;
        assertNotNull("the close icon shows", fragment(setUp, SetUpPatternPasswordFragment.class).binding.ivClose.getDrawable());
        draw(pad, PATTERN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse("one drawing is not enough", LockStateManager.hasPattern());
        draw(pad, PATTERN);
        waitFor("the pattern to be kept", setUp::isFinishing);
        assertEquals("Pattern lock set", lastToast());
        assertTrue(LockStateManager.hasPattern());
        return comeBackAfterAMinute();
    }

    /**
     * The user leaves the app (the app notes the time) and comes back a minute later to the
     * security centre: the noted time is moved a minute back, as the wall clock does not move
     * under the test.
     */
    private SafeCenterActivity comeBackAfterAMinute() {
        closeScreens();
        long left = LockStateManager.getStorage().decodeLong("last_time", 0L);
        assertTrue("the time of leaving is noted", left > 0);
        LockStateManager.getStorage().encode("last_time", left - 61_000L);
        return open(SafeCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), SafeCenterActivity.class));
    }

    private static Intent next(Activity from) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Draws through the cells' centres (cells numbered row by row from the top left). */
    private static void draw(GestureLockLayout pad, int[] cells) {
        waitFor("the pad to be laid out", () -> pad.getWidth() > 0 && pad.getHeight() > 0);
        float size = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float left = (pad.getWidth() - size * 3) / 2f;
        float top = (pad.getHeight() - size * 3) / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = left + size * (cells[i] % 3 + 0.5f);
            float y = top + size * (cells[i] / 3 + 0.5f);
            MotionEvent e = MotionEvent.obtain(down, down + i * 50L, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0);
            pad.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(down, down + cells.length * 50L, MotionEvent.ACTION_UP, 0, 0, 0);
        pad.dispatchTouchEvent(up);
        up.recycle();
    }

    /** One touch of a drawing begun at down, on the centre of the cell. */
    private static void touch(GestureLockLayout pad, long down, int action, int cell) {
        float size = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        float x = (pad.getWidth() - size * 3) / 2f + size * (cell % 3 + 0.5f);
        float y = (pad.getHeight() - size * 3) / 2f + size * (cell / 3 + 0.5f);
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        pad.dispatchTouchEvent(e);
        e.recycle();
    }
}

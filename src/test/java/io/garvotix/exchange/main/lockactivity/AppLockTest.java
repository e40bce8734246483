package io.garvotix.exchange.main.lockactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.main.lockactivity.fragment.PatternPasswordFragment;
import io.garvotix.exchange.main.lockactivity.fragment.SetUpPatternPasswordFragment;
import io.garvotix.exchange.widget.lockview.GestureLockLayout;
import security.lock.LockStateManager;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * The app lock: turned on in the security centre (login password first, then a pattern drawn
 * twice); a minute after the user left, coming back to the app puts the pattern screen in front,
 * a wrong pattern is refused and the right one unlocks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest extends AppTest {

    private static final int[] PATTERN = {0, 1, 2, 5};

    @Test
    public void patternSetInSecurityCentreLocksTheAppOnReturn() {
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

        // The user leaves the app (the app notes the time) and comes back a minute later: the
        // noted time is moved a minute back, as the wall clock does not move under the test.
        closeScreens();
        long left = LockStateManager.getStorage().decodeLong("last_time", 0L);
        assertTrue("the time of leaving is noted", left > 0);
        LockStateManager.getStorage().encode("last_time", left - 61_000L);
        SafeCenterActivity back = open(SafeCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafeCenterActivity.class));
        assertTrue("the lock switch reads on", back.lockSwitch.isChecked());
        Intent lockPage = next(back);
        assertEquals(PatternPasswordActivity.MODE_UNLOCK, lockPage.getIntExtra("mode", -1));

        PatternPasswordActivity lock = open(PatternPasswordActivity.class, lockPage);
        waitFor("the unlock pad", () -> fragment(lock, PatternPasswordFragment.class) != null);
        PatternPasswordFragment unlock = fragment(lock, PatternPasswordFragment.class);
        draw(unlock.binding.lockView, new int[] {0, 3, 6});
        assertEquals("The patterns do not match. Please try again.", text(unlock.binding.tvSubTitle));
        assertFalse(lock.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(unlock.binding.lockView, PATTERN);
        assertTrue("the right pattern unlocks", lock.isFinishing());
        assertFalse(LockStateManager.getStorage().decodeBool("need_lock", true));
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
}

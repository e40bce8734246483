package io.garvotix.exchange.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import io.garvotix.exchange.account.ui.invite.activity.InviteActivity;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.ui.BaseActivity;
import testsupport.AppTest;

/**
 * The account screens' job tests: a user moves from one screen to the next by tapping the control
 * that reads a label, so a control that is hidden, has no size or reads nothing fails the test.
 */
public abstract class AccountTest extends AppTest {

    /** The screens opened by a tap, so that a test can bring one back and all close after it. */
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    /** The account centre (the main screen's end drawer), hosted on a screen of its own. */
    protected static AccountFragment accountCentre() {
        // The main screen that holds the drawer is one of the app's own screens.
        BaseActivity host = open(BaseActivity.class, null);
        AccountFragment centre = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        waitFor("the account centre", centre::isResumed);
        return centre;
    }

    /** The security centre, opened from the account centre. */
    protected static SafeCenterActivity securityCentre() {
        AccountFragment home = accountCentre();
        home.binding.tvSafeCenter.performClick();
        return next(home.requireActivity(), SafeCenterActivity.class);
    }

    /** The invite page, opened from the account centre. */
    protected static InviteActivity invitePage() {
        AccountFragment home = accountCentre();
        home.binding.tvInvitationRake.performClick();
        return next(home.requireActivity(), InviteActivity.class);
    }

    /** The settings, opened from the account centre. */
    protected static SettingsActivity settings() {
        AccountFragment home = accountCentre();
        home.binding.llCellSetting.performClick();
        return next(home.requireActivity(), SettingsActivity.class);
    }

    /**
     * Google's sign-in screen's answer for a Google account: the account with its ID token, a JWT
     * whose claims name the account.
     */
    protected static Intent googleAnswer(String id, String email) throws JSONException {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"sub\":\"" + id + "\",\"email\":\"" + email + "\"}";
        String idToken = b64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"" + id + "\",\"tokenId\":\"" + idToken
                + "\",\"email\":\"" + email + "\",\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600)
                + "\",\"obfuscatedIdentifier\":\"" + id + "\",\"grantedScopes\":[]}");
        return new Intent().putExtra("googleSignInAccount", account);
    }

    /** The screen comes back to the front, as when the screen it opened closes. */
    protected static void backTo(Activity screen) {
        screens.get(screen).pause().resume();
    }

    /** The screen that the last tap on the given screen started, which must be of the type. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        waitFor("a screen to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the last tap on the given screen started. */
    protected static <A extends Activity> A next(Activity from, Class<A> type) {
        ActivityController<A> screen = Robolectric.buildActivity(type, started(from, type));
        screens.put(screen.get(), screen);
        return screen.setup().get();
    }

    /**
     * The views show one below the other in the order given, the order in which a user reads and
     * fills them: a title, the fields, the button that sends them.
     */
    protected static void assertReadsDown(View... views) {
        for (int i = 1; i < views.length; i++) {
            int[] above = new int[2];
            int[] below = new int[2];
            views[i - 1].getLocationOnScreen(above);
            views[i].getLocationOnScreen(below);
            assertTrue(views[i - 1] + " shows above " + views[i], views[i - 1].isShown() && views[i].isShown()
                    && above[1] + views[i - 1].getHeight() <= below[1]);
        }
    }

    /**
     * The referral field shows its code below its label: the box draws the label (its hint, moved
     * up once the field holds text) above where the field's text starts.
     */
    protected static void assertCodeBelowItsLabel(TextInputLayout box, TextView field, String code) {
        assertEquals(code, field.getText().toString());
        assertEquals("Referral code (optional)", String.valueOf(box.getHint()));
        assertTrue("the code shows", field.isShown() && field.getHeight() > 0);
        RectF label = new RectF();
        try {
            Field helper = TextInputLayout.class.getDeclaredField("collapsingTextHelper");
            helper.setAccessible(true);
            CollapsingTextHelper drawn = (CollapsingTextHelper) helper.get(box);
            drawn.getCollapsedTextActualBounds(label, box.getWidth(), Gravity.START);
            // The label is at least as tall as its letters' size.
            label.bottom = Math.max(label.bottom, label.top + drawn.getCollapsedTextSize());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int[] boxAt = new int[2];
        int[] fieldAt = new int[2];
        box.getLocationOnScreen(boxAt);
        field.getLocationOnScreen(fieldAt);
        float textTop = fieldAt[1] - boxAt[1] + field.getTotalPaddingTop();
        assertTrue("the label (" + label.top + " to " + label.bottom + ") above the code (from " + textTop + ")",
                label.height() > 0 && label.bottom <= textTop);
    }

    @After
    public void closeNextScreens() {
        for (ActivityController<?> screen : screens.values()) {
            try {
                screen.pause().stop().destroy();
            } catch (Throwable ignored) {
                // A screen that fails to close leaves nothing the next test depends on.
            }
        }
        screens.clear();
    }

    /**
     * FileProvider keeps the folders it resolved for the app's files in a static cache, while each
     * test's app has folders of its own: a file shared in a later test is then placed anew.
     */
    @After
    public void forgetSharedFileFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}

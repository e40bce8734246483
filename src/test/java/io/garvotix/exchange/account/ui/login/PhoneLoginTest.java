/*
 * Logs in from the phone tab of a new SsoLoginActivity. submit switches to the tab and waits for
 * the form and its dialCode. It checks the labels and the masking, picks a country by feeding a
 * SearchCountryActivity result back by hand, and fills the number and password. It then taps Log
 * in and passes the captcha by calling the config's listener directly.
 * clearIconFollowsTheTypedNumber checks that the clear icon appears and hides with the field's
 * content. The login test expects the phone account to resolve to the demo email's user.
 */
package io.garvotix.exchange.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Log in with phone number and password: the login screen's phone tab, the country's dial code,
 * the captcha step and the phone login request.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends AccountTest {

    private SsoLoginActivity submit(String phone, String password) {
        SsoLoginActivity activity = Robolectric.buildActivity(SsoLoginActivity.class).setup().get();
        tap(activity.binding.getRoot(), "Phone");
        // The wait also requires dialCode to be set, so the country code has its starting value
        // before the test replaces it.
        waitFor("the phone form", () -> activity.getPhoneLoginFragment() != null
                && activity.getPhoneLoginFragment().isResumed() && activity.getPhoneLoginFragment().dialCode != null);
        PhoneLoginFragment form = activity.getPhoneLoginFragment();
        // The number's field shows its label, and the password is masked.
        assertSame(form.binding.asdPhone.getEdContent(), form.binding.asdPhone.binding.layoutInputEdit.getEditText());
        assertEquals("Phone number", String.valueOf(form.binding.asdPhone.binding.layoutInputEdit.getHint()));
        assertEquals("Password", String.valueOf(form.binding.asdPwd.getEdContent().getHint()));
        assertTrue(form.binding.asdPwd.getEdContent().getTransformationMethod() instanceof PasswordTransformationMethod);
        // The dial code starts as the country the exchange places the caller in; the user picks
        // the United States from the country list, through the shown code beside the number.
        clickShown(form.binding.asdPhone.findViewById(R.id.ll_country));
        // The click only records the started intent; no country screen runs, and its result is
        // supplied with receiveResult below.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchCountryActivity.class.getName(), search.getComponent().getClassName());
        Country us = new Country();
        us.setCode("US");
        us.setDialCode(StandInServer.DEMO_DIAL_CODE);
        // The result carries a Country with code "US" and DEMO_DIAL_CODE under the "country"
        // extra; idling the main looper delivers it before the shown dial code is compared.
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("country", us));
        shadowOf(getMainLooper()).idle();
        assertEquals(StandInServer.DEMO_DIAL_CODE, text(form.binding.asdPhone.getTvCountryCode()));
        form.binding.asdPhone.getEdContent().setText(phone);
        form.binding.asdPwd.getEdContent().setText(password);
        waitFor("the login button to enable", form.binding.btnLogin::isEnabled);
        tap(form.binding.getRoot(), "Log in");
        // configBean appears once the Log in tap reaches the captcha step. Calling its listener
        // with CAPTCHA_PASSED hands over the captcha's answer, which lets the phone login request
        // go out.
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);
        return activity;
    }

    /**
     * The number's clear icon shows once the first digit is typed; a tap on it empties the field
     * and hides it again.
     */
    @Test
    public void clearIconFollowsTheTypedNumber() {
        SsoLoginActivity activity = Robolectric.buildActivity(SsoLoginActivity.class).setup().get();
        tap(activity.binding.getRoot(), "Phone");
        waitFor("the phone form", () -> activity.getPhoneLoginFragment() != null
                && activity.getPhoneLoginFragment().isResumed());
        XInputEditTextLayout phone = activity.getPhoneLoginFragment().binding.asdPhone;
        // requestFocus must succeed so that append types "5" into the focused field, which is what
        // brings the clear icon up.
        assertTrue(phone.getEdContent().requestFocus());
        phone.getEdContent().append("5");
        assertEquals(View.VISIBLE, phone.binding.ivClear.getVisibility());
        // The icon has a non-zero width only after layout, so clickShown waits for it.
        waitFor("the clear icon laid out", () -> phone.binding.ivClear.getWidth() > 0);
        clickShown(phone.binding.ivClear);
        assertEquals("", text(phone.getEdContent()));
        // Emptying the field hides the icon again as GONE.
        assertEquals(View.GONE, phone.binding.ivClear.getVisibility());
    }

    @Test
    public void rightPasswordLogsInAndClosesTheScreen() {
        SsoLoginActivity activity = submit(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD);
        waitFor("the login to finish", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserSession.instance.isLoggedIn());
        // The phone login signs in the same account as the email login, so the session's email is
        // DEMO_EMAIL.
        assertEquals(StandInServer.DEMO_EMAIL, UserSession.instance.getUser().getEmail());
    }
}

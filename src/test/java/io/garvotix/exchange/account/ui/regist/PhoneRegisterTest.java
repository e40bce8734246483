package io.garvotix.exchange.account.ui.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterFragment;
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterVerifyFragment;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;

/**
 * Register with a phone number: the phone tab of the sign-up screen (the country's dial code
 * filled in), its captcha step, the texted code in the code sheet, and the new user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegisterTest extends AccountTest {

    private static final String PHONE = "5550199";

    @Test
    public void textedCodeCompletesTheRegistrationAndLogsIn() {
        SsoLoginActivity login = open(SsoLoginActivity.class, null);
        tap(login.binding.getRoot(), "No account yet? Sign up");
        SsoRegisterActivity activity = next(login, SsoRegisterActivity.class);
        // The email and the phone form each load the country the exchange places the caller in;
        // the user picks a country once the phone form's own load has answered.
        RegisterViewModel forms = new ViewModelProvider(activity).get(RegisterViewModel.class);
        waitFor("the email form's country", () -> forms.initLiveData.getValue() != null
                && forms.initLiveData.getValue().isSuccess());
        int[] answers = {-1}; // the observer is handed the email form's answer first
        forms.initLiveData.observeForever(result -> answers[0] += result.isSuccess() ? 1 : 0);
        tap(activity.binding.getRoot(), "Phone");
        waitFor("the phone form with its dial code", () -> answers[0] > 0
                && fragment(activity, PhoneRegisterFragment.class) != null
                && fragment(activity, PhoneRegisterFragment.class).dialCode != null);
        PhoneRegisterFragment form = fragment(activity, PhoneRegisterFragment.class);
        // The dial code starts as the country the exchange places the caller in; the user picks
        // the United States from the country list.
        clickShown(form.binding.asdPhone.findViewById(R.id.ll_country));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchCountryActivity.class.getName(), search.getComponent().getClassName());
        Country us = new Country();
        us.setCode("US");
        us.setDialCode(StandInServer.DEMO_DIAL_CODE);
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("country", us));
        shadowOf(getMainLooper()).idle();
        assertEquals(StandInServer.DEMO_DIAL_CODE, text(form.binding.asdPhone.getTvCountryCode()));
        form.binding.asdPhone.getEdContent().setText(PHONE);
        form.binding.asdPassword.getEdContent().setText("N3wcomer!pass");
        assertTrue("the password is masked",
                form.binding.asdPassword.getEdContent().getTransformationMethod() instanceof PasswordTransformationMethod);
        // A friend's invite code typed into the referral field shows below its label.
        tap(form.binding.getRoot(), "Referral code (optional)");
        form.binding.etRecommend.requestFocus();
        form.binding.etRecommend.setText("FRIEND7");
        shadowOf(getMainLooper()).idle();
        assertCodeBelowItsLabel(form.binding.layoutRecommend, form.binding.etRecommend, "FRIEND7");
        tap(form.binding.getRoot(), "I agree");
        assertReadsDown(form.binding.asdPhone, form.binding.asdPassword, form.binding.cbReg, form.binding.btnSignup);
        waitFor("the sign-up button to enable", form.binding.btnSignup::isEnabled);
        tap(form.binding.getRoot(), "Sign up");
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);

        waitFor("the code sheet", () -> fragment(activity, PhoneRegisterVerifyFragment.class) != null
                && fragment(activity, PhoneRegisterVerifyFragment.class).isResumed());
        // The sheet opens as the code request goes out.
        waitFor("the stand-in to text a code to the new number",
                () -> server.server().lastCode(StandInServer.DEMO_DIAL_CODE + PHONE) != null);
        String code = server.server().lastCode(StandInServer.DEMO_DIAL_CODE + PHONE);
        PhoneRegisterVerifyFragment sheet = fragment(activity, PhoneRegisterVerifyFragment.class);
        sheet.binding.codeInput.getEdContent().setText(code);
        assertReadsDown(sheet.binding.codeInput, sheet.binding.confirmButton);
        sheet.binding.confirmButton.performClick();

        waitFor("the registration to finish", activity::isFinishing);
        assertEquals("Registration complete", lastToast());
        assertTrue(UserSession.instance.isLoggedIn());
        assertEquals(PHONE, UserSession.instance.getUser().getPhone());
    }
}

package testsupport;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ascendex.exchange.R;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import app.api.AccountApi;
import app.api.EarnApi;
import app.api.TradeApi;
import app.auth.session.UserSession;
import app.cache.ConfigCacheRegistry;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.websocket.ApiHostProvider;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment;
import io.garvotix.exchange.utils.EncryptionUtil;
import stubs.server.StandInServer;
import stubs.server.StandInServerRule;

/**
 * Shared by the job tests: the stand-in server around each test with the app pointed at it, a
 * signed-out session to start from, and a wait that runs the main looper while requests and
 * socket messages arrive on their own threads. Screens are laid out on a phone-sized display.
 */
@Config(qualifiers = "w411dp-h891dp")
public abstract class AppTest {

    @Rule
    public final StandInServerRule server = new StandInServerRule(RuntimeEnvironment::getApplication);

    /** The screens a test opened, closed after it so that none hears the next test's events. */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void signedOut() {
        // The event bus is a process-wide singleton; each test starts with an empty one.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // The double-tap guard keeps its last tap in a static, while each test's clock starts anew
            // (at 100 ms): the last tap is put well before it, so a test's first tap counts.
            java.lang.reflect.Field tap = io.garvotix.exchange.utils.Utils.class.getDeclaredField("lastClickTime");
            tap.setAccessible(true);
            tap.setLong(null, -60_000L);
            // The file provider keeps the roots it found for the first test's data folder; each test has its own.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The session singleton outlives the application between tests; the stored session is new.
        UserSession.instance.user = null;
        UserSession.instance.authorization = null;
        UserSession.instance.cookie = null;
        // The signed-in user's asset list goes with the session.
        ConfigCacheRegistry.getAssetCache().assetMap.clear();
        // The welcome pages are a first start's, not the job's.
        MMKV.defaultMMKV().encode("see_over_welcome", true);
        // The lists the app loads on its start (products, futures contracts, rates), as the
        // main screen does; they outlive the application between tests.
        ConfigCacheRegistry.getProductCache().onStop();
        ConfigCacheRegistry.getFuturesProductCache().refresh();
        ConfigCacheRegistry.getRateCache().refresh();
        waitFor("the app's product lists", () -> !ConfigCacheRegistry.getProductCache().productMap.isEmpty()
                && !ConfigCacheRegistry.getFuturesProductCache().futuresMap.isEmpty());
        // The host race the main screen starts, which opens the market stream on the host found.
        ApiHostProvider.getInstance().init();
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (Throwable ignored) {
                // A screen that fails to close leaves nothing the next test depends on.
            }
        }
        opened.clear();
    }

    /**
     * Signs the seeded user in through the app's login request and the login screen's own ending
     * (session saved, login announced, stream reopened with the session).
     */
    /** The answer the captcha widget gives the listener once the puzzle is solved. */
    protected static final String CAPTCHA_PASSED =
            "{\"geetest_challenge\":\"c\",\"geetest_validate\":\"v\",\"geetest_seccode\":\"s\"}";

    /**
     * Fills the login screen's email form, taps "Log in" and passes its captcha step (the captcha
     * widget's answer is handed to the form's listener); returns the form.
     */
    protected static EmailLoginFragment submitEmailLogin(SsoLoginActivity login, String email, String password) {
        waitFor("the email form", () -> login.getEmailLoginFragment() != null && login.getEmailLoginFragment().isResumed());
        EmailLoginFragment form = login.getEmailLoginFragment();
        form.binding.asdEditedEmail.getEdContent().setText(email);
        form.binding.asdEdited.getEdContent().setText(password);
        waitFor("the login button to enable", form.binding.btnLogin::isEnabled);
        tap(form.binding.getRoot(), "Log in");
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);
        return form;
    }

    /**
     * Taps the shown control labelled so under the view: the labelled view itself, or the
     * nearest clickable view holding it (a row, a tab). Fails when no such control shows or it
     * has no size.
     */
    protected static void tap(View root, String label) {
        waitFor("a control labelled \"" + label + "\"", () -> shownLabelled(root, label) != null);
        View view = shownLabelled(root, label);
        assertTrue("\"" + label + "\" has no size", view.getWidth() > 0 && view.getHeight() > 0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    protected static void logIn() {
        logIn(StandInServer.DEMO_EMAIL);
    }

    /** Signs in another seeded user (StandInServer.VERIFIED_EMAIL; same password) in the same way. */
    protected static void logIn(String email) {
        HashMap<String, String> params = new HashMap<>();
        params.put("emailOrUsername", email);
        params.put("hashedPwd", EncryptionUtil.getHashedPwd(email, StandInServer.DEMO_PASSWORD));
        User user = RetrofitFactory.create(AccountApi.class).loginByEmail(JsonRequestBody.create(params)).blockingFirst().data;
        LoginNavigator.onLoggedIn(open(FragmentActivity.class, null), user);
        // The user's asset list, which the sign-in loads.
        waitFor("the asset list", () -> !ConfigCacheRegistry.getAssetCache().assetMap.isEmpty());
    }

    /** Puts the amount of USDT into the flexible earn product (the earn screens' own request). */
    protected static void subscribeEarnUsdt(String amount) {
        HashMap<String, String> deposit = new HashMap<>();
        deposit.put("asset", "USDT");
        deposit.put("generator", "Flexible");
        deposit.put("amount", amount);
        RetrofitFactory.create(EarnApi.class).depositEarn(JsonRequestBody.create(deposit)).blockingFirst();
    }

    /** The intent a screen's own start method sends from another screen. */
    protected static Intent startedBy(Consumer<Activity> start) {
        Activity from = open(FragmentActivity.class, null);
        start.accept(from);
        waitFor("a screen to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the screen an intent names, as far as resumed. */
    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Runs the main looper (its clock moving on) until the condition holds, at most 20 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 20_000, condition);
    }

    /** As above, at most the milliseconds given. */
    protected static void waitFor(String what, long millis, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast (the app draws its toasts as a TextView), or null. */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || !(toast.getView() instanceof TextView) ? null
                : ((TextView) toast.getView()).getText().toString();
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    /** A shown amount ("68,012.5", "≈ 12.3 USDT") lies within 2% of the exchange's figure. */
    protected static void assertNear(String what, String shown, BigDecimal actual) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("-?[0-9][0-9,]*(\\.[0-9]+)?").matcher(shown);
        assertTrue(what + ": no number in \"" + shown + "\"", m.find());
        BigDecimal value = new BigDecimal(m.group().replace(",", ""));
        assertTrue(what + ": " + value + " shown, " + actual + " expected",
                value.subtract(actual).abs().compareTo(actual.abs().movePointLeft(2).multiply(BigDecimal.valueOf(2))) <= 0);
    }

    /** The first fragment of the type anywhere in the activity (child fragments included), or null. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity, type, f -> true);
    }

    /** The first fragment of the type that matches. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        return find(activity.getSupportFragmentManager(), type, which);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> which) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && which.test(type.cast(f))) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type, which);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps a control as a user does: it must be on screen and have a size, and do something. */
    protected static void clickShown(View control) {
        assertTrue("not on screen: " + control, control.isShown());
        assertTrue("no size: " + control, control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue("does nothing: " + control, control.performClick());
    }

    /** The shown text view under a view that reads the label, or null. */
    protected static TextView labelled(View view, String label) {
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = labelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The shown control of some size under a view whose text (trimmed) or description reads the
     * label, or null.
     */
    protected static View shownLabelled(View view, String label) {
        if (!view.isShown()) {
            return null;
        }
        if ((view instanceof TextView && label.equals(((TextView) view).getText().toString().trim())
                || label.equals(String.valueOf(view.getContentDescription())))
                && view.getWidth() > 0 && view.getHeight() > 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownLabelled(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Moves every entry made so far in a list the stand-in's exchange keeps (its orders, its earn
     * records) two days back, so that a date filter has older entries to leave out.
     */
    protected void ageStandIn(String list, String timeField) {
        try {
            java.lang.reflect.Field exchange = StandInServer.class.getDeclaredField("ex");
            exchange.setAccessible(true);
            Object ex = exchange.get(server.server());
            java.lang.reflect.Field entries = ex.getClass().getDeclaredField(list);
            entries.setAccessible(true);
            synchronized (ex) {
                for (Object entry : (List<?>) entries.get(ex)) {
                    java.lang.reflect.Field time = entry.getClass().getDeclaredField(timeField);
                    time.setAccessible(true);
                    time.setLong(entry, time.getLong(entry) - 2 * 86_400_000L);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Checks that a filter row is shown, with a size, on the screen above the list's first row. */
    protected static void assertFilterRowAbove(View filters, View firstRow) {
        int[] filtersAt = new int[2];
        int[] rowAt = new int[2];
        filters.getLocationInWindow(filtersAt);
        firstRow.getLocationInWindow(rowAt);
        org.junit.Assert.assertTrue("the filter row shows above the first row", filters.isShown() && filters.getHeight() > 0
                && filtersAt[1] >= 0 && filtersAt[1] + filters.getHeight() <= rowAt[1]
                && rowAt[1] < firstRow.getRootView().getHeight());
    }

    /** Checks that each value under a row reads right after its title: ids in pairs, title then value. */
    protected static void assertValuesFollowTitles(View row, int... titleThenValue) {
        List<String> shown = texts(row);
        for (int i = 0; i < titleThenValue.length; i += 2) {
            String title = text(row.findViewById(titleThenValue[i]));
            org.junit.Assert.assertEquals(text(row.findViewById(titleThenValue[i + 1])), shown.get(shown.indexOf(title) + 1));
        }
    }

    /** The texts of the shown text views under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * A reopened TP/SL sheet reads the position's resting exits as they were set: the take profit
     * at the market (no limit price), both by the mark price, and the take profit's estimated PnL
     * that of its trigger price for the size; its Confirm, with nothing changed, closes it.
     */
    protected static void assertExitsAsSet(DialogFutureStopProfitLossFragment sheet, BigDecimal takeProfit, BigDecimal size) {
        String mark = sheet.getString(R.string.app_trade_mark_price);
        waitFor("the take profit filled in", () -> sheet.binding.xTakeProfitInput.getEdContent().matches("[0-9.]+")
                && takeProfit.compareTo(new BigDecimal(sheet.binding.xTakeProfitInput.getEdContent())) == 0);
        org.junit.Assert.assertFalse("a limit price", sheet.binding.xTakeProfitPriceMode.isStopLimitMode());
        org.junit.Assert.assertEquals(mark, text(sheet.binding.tvTpPriceType));
        org.junit.Assert.assertEquals(mark, text(sheet.binding.tvSlPriceType));
        String tip = text(sheet.binding.tvTakeProfit);
        BigDecimal avg = new BigDecimal(text(sheet.binding.tvAvgPrice).replaceAll("[^0-9.]", ""));
        assertNear(tip, tip.substring(tip.indexOf("PnL")), takeProfit.subtract(avg).multiply(size));
        clickShown(shownLabelled(sheet.requireDialog().getWindow().getDecorView(), sheet.getString(R.string.app_confirm)));
        waitFor("the sheet closed", () -> !sheet.isAdded());
    }

    /**
     * Sets a long's take profit and stop loss on the TP/SL sheet 0.3 % either side of the price,
     * where the walking price (about 0.08 % a step) reaches one within a minute and a half, and
     * hardly in one step, and confirms them just after a step of
     * the price, so that the test has most of a second before the next step.
     */
    protected static void confirmExitsNearThePrice(DialogFutureStopProfitLossFragment sheet) {
        waitFor("the mark price", () -> text(sheet.binding.tvMarkPrice).matches(".*[0-9].*"));
        BigDecimal last = StandInServer.get().price("BTC-PERP");
        waitFor("a step of the price", () -> StandInServer.get().price("BTC-PERP").compareTo(last) != 0);
        BigDecimal price = StandInServer.get().price("BTC-PERP");
        BigDecimal takeProfit = price.multiply(new BigDecimal("1.003")).setScale(1, java.math.RoundingMode.UP);
        BigDecimal stopLoss = price.multiply(new BigDecimal("0.997")).setScale(1, java.math.RoundingMode.DOWN);
        sheet.binding.xTakeProfitInput.getEditText().setText(takeProfit.toPlainString());
        sheet.binding.xStopLossInput.getEditText().setText(stopLoss.toPlainString());
        clickShown(shownLabelled(sheet.requireDialog().getWindow().getDecorView(), sheet.getString(R.string.app_confirm)));
        waitFor("the two exits resting", () -> !sheet.isAdded() && RetrofitFactory.create(TradeApi.class)
                .getOpenFuturesOrders(UserSession.getAccountGroupId(), false).blockingFirst().data.stream()
                .filter(o -> takeProfit.compareTo(new BigDecimal(o.stopPrice)) == 0 || stopLoss.compareTo(new BigDecimal(o.stopPrice)) == 0).count() == 2);
    }
}

package io.garvotix.exchange.trading.ralvovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.ascendex.exchange.R;
import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.databinding.HeaderCpTradeChooseBinding;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo;
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivity;
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity;
import io.garvotix.exchange.trading.ralvovo.trader.setting.LeverageModelSelectorDialog;
import io.garvotix.exchange.trading.ralvovo.trader.setting.MarginModelSelectorDialog;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogModeChangeConfirm;
import stubs.server.StandInServer;

/**
 * Copy trading tab: a user who leads nothing sees no lead trader's buttons, and the lead traders
 * are listed with their names under the tab's menu; tapping one opens the trader's
 * profile with the same name and the follower count; Copy (after switching the futures account to
 * the multi position mode it needs) opens the copy settings, where the Fixed amount tab asks for the
 * futures to copy and counts those ticked; its Transfer link moves futures into cash, which the
 * settings show once back; saving them by scale with a fund follows the trader, the fund leaving
 * the cash account the settings show: the profile then shows "Following".
 */
@RunWith(RobolectricTestRunner.class)
public class CopyTradingTest extends WalletTest {

    @Test
    public void traderListOpensTheTradersProfile() {
        MainActivity main = openCopyTrading();
        waitFor("the lead traders listed", () -> row(main) != null);
        RalvoVoFragment tab = fragment(main, RalvoVoFragment.class, f -> f.getView() != null);
        assertTrue(tab.cpAdapter.getData().size() >= 3);
        // A user who leads nothing sees no lead trader's buttons; the list starts under the tab's menu.
        for (String lead : new String[]{"My followers", "My positions", "Profit share", "Start trading"}) {
            assertTrue(lead + " shown", shownLabelled(tab.getView(), lead) == null);
        }
        assertTrue("the list under the menu", tab.binding.smartRefresh.getTop() >= tab.binding.ivMenu.getBottom());
        View row = row(main);
        TraderInfo first = tab.cpAdapter.getData().get(0);
        assertEquals(first.getNowNickName(), text(row.findViewById(R.id.tv_name)));

        row.performClick();
        Intent profile = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TraderDetailActivity.class.getName(), profile.getComponent().getClassName());
        TraderDetailActivity detail = open(TraderDetailActivity.class, profile);
        waitFor("the trader's profile", () -> first.getNowNickName().equals(text(detail.binding.tvNickName)));
        assertTrue(text(detail.binding.tvFollowers), text(detail.binding.tvFollowers).matches("Followers \\d+/\\d+"));
        assertTrue(detail.binding.btnFollow.isShown());
        assertEquals("Copy", text(detail.binding.btnFollow));

        // Copying needs the multi position mode: confirm the switch, then Copy again.
        waitFor("the viewer's futures account", () -> detail.getFuturesViewModel().getPosition() != null);
        detail.binding.btnFollow.performClick();
        waitFor("the mode change prompt", () -> detail.getSupportFragmentManager().findFragmentByTag("conf") != null
                && detail.getSupportFragmentManager().findFragmentByTag("conf").getView() != null);
        ((DialogModeChangeConfirm) detail.getSupportFragmentManager().findFragmentByTag("conf")).binding.btnConfirm.performClick();
        waitFor("the multi mode", () -> detail.getFuturesViewModel().getPosition() != null && detail.getFuturesViewModel().getPosition().isMulti());
        detail.binding.btnFollow.performClick();

        // The copy settings: copy by scale with a 3000 USDT fund.
        Intent settings = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(FollowerOrderSettingActivity.class.getName(), settings.getComponent().getClassName());
        FollowerOrderSettingActivity setting = open(FollowerOrderSettingActivity.class, settings);
        waitFor("the follow settings and the USDT balance", () -> setting.getRalvoVoViewModel().getHistoryState().getValue() != null
                && setting.getBalanceViewModel().newCoinAsset.getValue() != null);
        // On the Fixed amount tab the futures to copy are chosen: a new copy has none ticked, so
        // confirming asks for one, and ticking one counts one.
        tap(setting.binding.tabLayout, "Fixed amount");
        clickShown(setting.binding.btnConfirm);
        waitFor("the ask for a future", () -> setting.getString(R.string.app_follower_futures_not_selected_warn).equals(lastToast()));
        tap(setting.binding.layoutFuturesHeader, "All futures");
        View future = setting.binding.futuresContainer.getChildAt(0).findViewById(R.id.check_box);
        waitFor("the futures listed", future::isShown);
        clickShown(future);
        assertEquals("1 selected", text(setting.binding.tvFuturesSelected));
        tap(setting.binding.tabLayout, "Scale");
        // The Transfer link moves 1500 USDT from futures to cash; back on the form (paused while
        // the transfer screen shows), the cash shown has it, and a fund above the futures
        // account's 2000 USDT and the cash before, within the cash now, comes from cash.
        BigDecimal cash = server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").add(new BigDecimal("1500"));
        tap(setting.binding.tvSwapAccount, "Transfer");
        TransferFundActivity transfer = next(setting, TransferFundActivity.class);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(setting);
        waitFor("what futures can send", () -> text(transfer.binding.tvAvailable).matches(".*[1-9].*"));
        transfer.binding.amountInput.setText("1500");
        tap(transfer.binding.btnConfirm, "Transfer");
        shown(transfer, "transfer_confirm", SampleDialogFragment.class).binding.dTvOk.performClick();
        waitFor("the transfer", transfer::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(setting);
        waitFor("the cash shown", () -> new BigDecimal(text(setting.binding.availableAmountText).replaceAll("[^0-9.]", "")).compareTo(cash) == 0);
        setting.binding.fundInput.setText("11000");
        setting.binding.btnConfirm.performClick();
        waitFor("the settings saved", setting::isFinishing);
        assertEquals("Copy settings saved", lastToast());
        assertEquals(0, server.server().balance(StandInServer.DEMO_EMAIL, "cash", "USDT").compareTo(cash.subtract(new BigDecimal("11000"))));

        Shadows.shadowOf(detail).receiveResult(settings, Shadows.shadowOf(setting).getResultCode(), Shadows.shadowOf(setting).getResultIntent());
        waitFor("the profile showing the follow", () -> "Following".equals(text(detail.binding.btnFollow)));
    }

    /**
     * Copy settings' margin and leverage modes: each mode row opens its picker; in fixed margin the
     * panel shows Cross and Isolated, and specified leverage shows the leverage field. One trader
     * is copied in Cross at the trader's leverage, another in Isolated at 10x, and the settings of
     * each, opened again from its profile, show the modes it was copied in.
     */
    @Test
    public void copySettingsTakeTheMarginAndLeverageModes() {
        MainActivity main = openCopyTrading();
        RalvoVoFragment tab = copyTrading(main);
        waitFor("the lead traders listed", () -> tab.cpAdapter.getData().size() >= 2);
        String[] modes = {"Cross", "Isolated"};
        for (int i = 0; i < modes.length; i++) {
            String name = tab.cpAdapter.getData().get(i).getNowNickName();
            tapRow(tab.binding.recyclerView, name);
            TraderDetailActivity detail = next(main, TraderDetailActivity.class);
            waitFor("the trader's profile and the viewer's futures account", () -> name.equals(text(detail.binding.tvNickName))
                    && detail.getFuturesViewModel().getPosition() != null);
            if (!detail.getFuturesViewModel().getPosition().isMulti()) {
                detail.binding.btnFollow.performClick();
                shown(detail, "conf", DialogModeChangeConfirm.class).binding.btnConfirm.performClick();
                waitFor("the multi mode", () -> detail.getFuturesViewModel().getPosition().isMulti());
            }
            detail.binding.btnFollow.performClick();
            FollowerOrderSettingActivity setting = next(detail, FollowerOrderSettingActivity.class);
            waitFor("the follow settings and the USDT balance", () -> setting.getRalvoVoViewModel().getHistoryState().getValue() != null
                    && setting.getBalanceViewModel().newCoinAsset.getValue() != null);
            View control = setting.binding.scMarginModel;
            tap(control, "Follow the trader");
            tap(shown(setting, "follower_margin_model", MarginModelSelectorDialog.class).getView(), "Fixed margin");
            tap(control, modes[i]);
            if (i == 1) {
                View leverage = setting.binding.scLeverageModel;
                tap(leverage, "Trader's leverage");
                tap(shown(setting, "follower_leverage_model", LeverageModelSelectorDialog.class).getView(), "Specified leverage");
                EditText field = leverage.findViewById(R.id.et_follow_leverage);
                waitFor("the leverage field", () -> field.isShown() && field.getWidth() > 0);
                field.setText("10");
            }
            setting.binding.fundInput.setText("500");
            setting.binding.btnConfirm.performClick();
            waitFor("the settings saved", setting::isFinishing);

            // Opened again from the profile, the settings show the mode the trader is copied in.
            detail.binding.btnFollow.performClick();
            FollowerOrderSettingActivity again = next(detail, FollowerOrderSettingActivity.class);
            View saved = again.binding.scMarginModel;
            waitFor("the saved settings", () -> again.getRalvoVoViewModel().getHistoryState().getValue() != null
                    && labelled(saved, "Fixed margin") != null);
            assertEquals(i == 0, ((RadioButton) saved.findViewById(R.id.rb_cross)).isChecked());
            assertEquals(i == 1, ((RadioButton) saved.findViewById(R.id.rb_isolated)).isChecked());
            View leverage = again.binding.scLeverageModel;
            assertTrue("the leverage mode it was copied at", labelled(leverage, i == 0 ? "Trader's leverage" : "Specified leverage") != null);
            assertEquals(i == 1, leverage.findViewById(R.id.et_follow_leverage).isShown());
            if (i == 1) {
                assertEquals(10, Double.parseDouble(text(leverage.findViewById(R.id.et_follow_leverage))), 0);
            }
        }
    }

    /**
     * The sort chips scroll sideways: swiped along, "Total orders" and "Followers" come whole
     * onto the screen, and a tap on each where it is drawn lists the traders by it, highest first;
     * swiped back, choosing "Total orders" from the sort icon's menu scrolls the row to its chip,
     * checked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sortChipsScrollIntoReach() {
        // Signed in through the form from the Copy tab.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rgTabX, "Copy");
        waitFor("the copy trading tab", () -> copyTrading(main) != null);
        tap(copyTrading(main).getView(), "My copy trading");
        SsoLoginActivity login = next(main, SsoLoginActivity.class);
        submitEmailLogin(login, StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", login::isFinishing);
        RalvoVoFragment tab = copyTrading(main);
        waitFor("the sort chips", () -> tab.getChooseHeaderBinding() != null && tab.getChooseHeaderBinding().cpGroup.isShown());
        HeaderCpTradeChooseBinding chips = tab.getChooseHeaderBinding();
        Chip totalOrders = chips.cpGroup.findViewById(R.id.cp_total_order);
        Chip followers = chips.cpGroup.findViewById(R.id.cp_total_follower);
        assertFalse("Followers past the edge at first", whole(followers));
        swipe(chips.hzScroll, true);
        waitFor("the last chips swiped onto the screen", () -> whole(totalOrders) && whole(followers));
        for (Chip chip : new Chip[]{totalOrders, followers}) {
            String sort = text(chip);
            press(chip);
            waitFor(sort + " checked", chip::isChecked);
            waitFor("the traders listed by " + sort, () -> tab.getViewModel().getTraderListState().getValue().isSuccess()
                    && labelled(row(main), sort) != null);
            List<Long> shown = figures(tab.binding.recyclerView);
            assertTrue(sort + ": " + shown, shown.size() >= 2);
            for (int i = 1; i < shown.size(); i++) {
                assertTrue(sort + ", highest first: " + shown, shown.get(i - 1) >= shown.get(i));
            }
        }

        swipe(chips.hzScroll, false);
        waitFor("the row swiped back", () -> whole(chips.cpGroup.getChildAt(0)) && !whole(totalOrders));
        tap(chips.getRoot(), "Sort");
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("the sort menu", () -> menu.isShowing() && shownLabelled(menu.getContentView(), "Total orders") != null);
        tap(menu.getContentView(), "Total orders");
        waitFor("the Total orders chip in sight", () -> whole(totalOrders));
        assertTrue("Total orders checked", totalOrders.isChecked());
    }
    /** Whether the view is drawn whole on the screen. */
    private static boolean whole(View view) {
        Rect drawn = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(drawn) && drawn.width() == view.getWidth()
                && drawn.height() == view.getHeight() && view.getWidth() > 0 && drawn.right <= view.getRootView().getWidth();
    }

    /** A finger dragged along the view, to the left or back to the right, held still and lifted. */
    private static void swipe(View along, boolean toTheLeft) {
        Rect drawn = new Rect();
        assertTrue(along.getGlobalVisibleRect(drawn));
        float from = toTheLeft ? drawn.right - 5 : drawn.left + 5;
        float to = toTheLeft ? drawn.left + 5 : drawn.right - 5;
        View window = along.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, drawn.centerY(), 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 30, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, drawn.centerY(), 0));
        }
        // Held still before the lift, so the row stops where the finger left it (no fling).
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_MOVE, to, drawn.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_MOVE, to, drawn.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 810, MotionEvent.ACTION_UP, to, drawn.centerY(), 0));
    }

    /** A finger's tap at the middle of where the view is drawn. */
    private static void press(View view) {
        Rect drawn = new Rect();
        assertTrue("drawn", view.getGlobalVisibleRect(drawn));
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, drawn.centerX(), drawn.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, drawn.centerX(), drawn.centerY(), 0));
    }

    /** The figures that the shown trader rows read under their Total orders / Followers title, top row first. */
    private static List<Long> figures(RecyclerView rows) {
        List<Long> out = new ArrayList<>();
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            View row = rows.getLayoutManager().findViewByPosition(p);
            if (row != null && row.isShown() && rows.getChildViewHolder(row).getItemViewType() == 0) {
                out.add(Long.parseLong(text(row.findViewById(R.id.tv_total_order)).replaceAll("[^0-9]", "")));
            }
        }
        return out;
    }

    /** The first shown trader row of the list, or null. */
    private static View row(MainActivity main) {
        RalvoVoFragment tab = fragment(main, RalvoVoFragment.class, f -> f.getView() != null);
        RecyclerView rows = tab == null ? null : tab.binding.recyclerView;
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            View name = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (rows.getChildAt(i).isShown() && name != null && !text((android.widget.TextView) name).isEmpty()
                    && rows.getChildViewHolder(rows.getChildAt(i)).getItemViewType() == 0) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }
}

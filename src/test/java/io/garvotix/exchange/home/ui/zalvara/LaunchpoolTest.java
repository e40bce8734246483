package io.garvotix.exchange.home.ui.zalvara;

import androidx.fragment.app.FragmentActivity;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.auth.session.UserSession;
import io.garvotix.exchange.databinding.IncludeZalvaraDepositLayoutBinding;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Launchpool: the side menu opens the pools list, which leads with the running SOL pool (its USDT and ASD pools); the pool's
 * screen shows a verified user's staking card, and staking USDT from it locks that amount of spot
 * USDT in the pool.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchpoolTest extends AppTest {

    @Test
    public void stakingInARunningPoolLocksTheAmount() {
        logIn(StandInServer.VERIFIED_EMAIL);
        FragmentActivity host = open(FragmentActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        menu.binding.tvDrawZalvaRa.performClick();
        waitFor("the launchpool list", () -> shadowOf(host).peekNextStartedActivity() != null);
        ZalvaraActivity pools = open(ZalvaraActivity.class, shadowOf(host).getNextStartedActivity());
        // The identity check's state, which the app loads for the signed-in user on its start.
        new ViewModelProvider(pools).get(HomeInitViewModel.class).loadUserKyc();
        waitFor("the pools and the user's KYC", () -> pools.binding.recyclerView.getChildCount() > 0
                && UserSession.getUserKyc() != null);
        assertEquals(3, pools.adapter.getData().size());
        View running = pools.binding.recyclerView.getChildAt(0);
        assertTrue(texts(running).contains("SOL Launchpool"));
        assertTrue(texts(running).contains("Stake USDT to earn SOL"));
        assertTrue(texts(running).contains("Stake ASD to earn SOL"));

        clickShown(shownLabelled(running, "Stake"));
        waitFor("the pool's screen", () -> shadowOf(pools).peekNextStartedActivity() != null);
        ZalvaraDetailActivity pool = open(ZalvaraDetailActivity.class, shadowOf(pools).getNextStartedActivity());
        waitFor("the staking card", () -> {
            ZalvaraInfoFragment f = fragment(pool, ZalvaraInfoFragment.class);
            return f != null && f.selectedRule != null && f.depositBinding.includeDepositLayout.getRoot().isShown();
        });
        ZalvaraInfoFragment card = fragment(pool, ZalvaraInfoFragment.class);
        IncludeZalvaraDepositLayoutBinding usdtPool = card.depositBinding.includeDepositLayout;
        waitFor("the user's USDT", () -> text(usdtPool.tvAvailableAmount).equals("5,000.00000000 USDT"));

        // The card's own buttons each stand in their place, labelled.
        assertEquals(usdtPool.btnDeposit, shownLabelled(usdtPool.getRoot(), "Stake"));
        for (View button : new View[] {usdtPool.btnDeposit, usdtPool.btnRedeem, usdtPool.btnReceive, usdtPool.btnStartTrade}) {
            for (View other : new View[] {usdtPool.btnDeposit, usdtPool.btnRedeem, usdtPool.btnReceive, usdtPool.btnStartTrade}) {
                assertTrue("overlaps: " + button + " " + other, button == other || !overlap(button, other));
            }
        }
        clickShown(usdtPool.btnDeposit);
        waitFor("the stake dialog", () -> card.getChildFragmentManager().findFragmentByTag("ZalvaraDepositDailogFragment") != null);
        DialogFragment stake = (DialogFragment) card.getChildFragmentManager().findFragmentByTag("ZalvaraDepositDailogFragment");
        waitFor("the dialog's view", () -> stake.getView() != null && shownLabelled(stake.requireView(), "Confirm") != null);
        assertTrue(texts(stake.requireView()).contains("Available: 5,000.00000000 USDT"));
        stake.requireView().<EditText>findViewById(R.id.et_amount).setText("100");
        clickShown(shownLabelled(stake.requireView(), "Confirm"));
        waitFor("the stake", () -> text(usdtPool.tvDepositAmount).equals("100.00000000 USDT"));
        // The pool and the balance are reloaded by two requests, either of which may answer first.
        waitFor("the balance after the stake", () -> !text(usdtPool.tvAvailableAmount).equals("5,000.00000000 USDT"));
        assertEquals("4,900.00000000 USDT", text(usdtPool.tvAvailableAmount));
    }

    @Test
    public void poolsListedWithoutRulesShowNoStakingPoolsAfterARefresh() {
        logIn(StandInServer.VERIFIED_EMAIL);
        FragmentActivity host = open(FragmentActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        menu.binding.tvDrawZalvaRa.performClick();
        waitFor("the launchpool list", () -> shadowOf(host).peekNextStartedActivity() != null);
        ZalvaraActivity pools = open(ZalvaraActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor("the pools", () -> pools.binding.recyclerView.getChildCount() > 0
                && !pools.binding.recyclerView.hasPendingAdapterUpdates());
        assertEquals("SOL Launchpool", poolRowsShown(pools).get(0));
        // Scrolled down to the ended pool, so each kind of row has been drawn with its pools. A logo
        // that comes in after the scroll makes its row taller, so the list is scrolled again until
        // the pool shows, as a user scrolls on.
        waitFor("the ended pool", () -> {
            pools.binding.recyclerView.scrollToPosition(2);
            return poolRowsShown(pools).contains("ETH Launchpool");
        });

        // The server now lists the running, the coming and the ended pool with no staking rules;
        // pulling the list down reloads them into the rows already drawn.
        clearRules("101");
        clearRules("102");
        clearRules("103");
        pools.binding.refreshLayout.autoRefresh();
        waitFor("the pools reloaded", () -> pools.adapter.getData().size() == 3
                && pools.adapter.getData().stream().allMatch(p -> p.getStakingRuleList().isEmpty()));
        waitFor("the rows bound again", () -> !pools.binding.recyclerView.hasPendingAdapterUpdates());
        assertEquals(List.of(), poolRowsShown(pools));
    }

    /** The names of the launchpools whose rows show at least one staking pool. */
    private static List<String> poolRowsShown(ZalvaraActivity pools) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < pools.binding.recyclerView.getChildCount(); i++) {
            View row = pools.binding.recyclerView.getChildAt(i);
            if (((ViewGroup) row.findViewById(R.id.layout_prize_pool)).getChildCount() > 0) {
                names.add(text(row.findViewById(R.id.tv_mining_short_name)));
            }
        }
        return names;
    }

    /** Takes every staking rule off one of the stand-in's launchpools. */
    private void clearRules(String poolId) {
        try {
            Field exchange = StandInServer.class.getDeclaredField("ex");
            exchange.setAccessible(true);
            Object ex = exchange.get(server.server());
            Field list = ex.getClass().getDeclaredField("pools");
            list.setAccessible(true);
            synchronized (ex) {
                for (Object pool : (List<?>) list.get(ex)) {
                    Field id = pool.getClass().getDeclaredField("id");
                    Field rules = pool.getClass().getDeclaredField("rules");
                    id.setAccessible(true);
                    rules.setAccessible(true);
                    if (poolId.equals(id.get(pool))) {
                        ((List<?>) rules.get(pool)).clear();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether two views' rectangles on screen cross. */
    private static boolean overlap(View a, View b) {
        int[] p = new int[2];
        int[] q = new int[2];
        a.getLocationOnScreen(p);
        b.getLocationOnScreen(q);
        return p[0] < q[0] + b.getWidth() && q[0] < p[0] + a.getWidth() && p[1] < q[1] + b.getHeight() && q[1] < p[1] + a.getHeight();
    }
}

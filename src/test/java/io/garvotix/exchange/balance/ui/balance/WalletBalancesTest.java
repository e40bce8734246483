package io.garvotix.exchange.balance.ui.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.HashMap;

import app.api.RalvoVoApi;
import app.api.WalletApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.balance.ui.balance.option.OptionBalanceFragment;
import io.garvotix.exchange.balance.ui.balance.option.OptionBalanceUSDTFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment;

/**
 * The wallet tab: the total of all accounts at the top, which a move to options and a copy leave
 * as it was, and the spot account's coins with their amounts (the seeded user holds 10000 USDT,
 * 0.5 BTC and 5 ETH in spot); the Options tab shows the options account, each figure after its
 * title, with its open contracts.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBalancesTest extends WalletTest {

    @Test
    public void walletTabShowsTotalAndSpotCoins() {
        MainActivity first = openWallet();
        waitFor("the spot coins", () -> coin(first, "BTC") != null && coin(first, "USDT") != null && coin(first, "ETH") != null);
        assertNear("spot USDT", text(coin(first, "USDT").findViewById(R.id.tv_total)), new BigDecimal("10000"));
        assertNear("spot BTC", text(coin(first, "BTC").findViewById(R.id.tv_total)), new BigDecimal("0.5"));
        assertNear("spot ETH", text(coin(first, "ETH").findViewById(R.id.tv_total)), new BigDecimal("5"));
        BigDecimal before = total(first);
        // Shown in USDT unless another currency was chosen: spot, margin and futures USDT alone
        // come to 13000, the coins add more.
        assertTrue("the total counts every account: " + before, before.compareTo(new BigDecimal("13000")) > 0);

        // 1000 USDT moved into the options account (the transfer screen's own request) and a copy
        // of a lead trader with 3000 (the copy settings' own) stay the user's: the wallet, opened
        // again, shows the same total (but for the coins' moves meanwhile).
        HashMap<String, String> transfer = new HashMap<>();
        transfer.put("amount", "1000");
        transfer.put("asset", "USDT");
        transfer.put("fromAccount", "cash");
        transfer.put("toAccount", "options");
        RetrofitFactory.create(WalletApi.class).transfer(UserSession.getAccountGroupId(),
                JsonRequestBody.jsonBodyFromHashMap(transfer)).blockingFirst();
        HashMap<String, Object> page = new HashMap<>();
        page.put("page", 1);
        page.put("pageSize", 20);
        HashMap<String, String> follow = new HashMap<>();
        follow.put("traderId", RetrofitFactory.create(RalvoVoApi.class).getTraderList(page).blockingFirst().getData().get(0).getAccountId());
        follow.put("followType", "1");
        follow.put("followFund", "3000");
        follow.put("accountFund", "3000");
        RetrofitFactory.create(RalvoVoApi.class).followTrader(JsonRequestBody.createRequestBody(follow)).blockingFirst();
        MainActivity main = openWallet();
        BalanceFragment wallet = fragment(main, BalanceFragment.class);
        BigDecimal after = total(main);
        assertTrue(before + " before, " + after + " after", after.subtract(before).abs().compareTo(new BigDecimal("1500")) < 0);

        tap(wallet.binding.tabs, "Options");
        waitFor("the options account", () -> fragment(main, OptionBalanceFragment.class) != null
                && fragment(main, OptionBalanceFragment.class).binding.tvEquityUnit.isShown()
                && !text(fragment(main, OptionBalanceFragment.class).binding.tvEquityUnit).isEmpty());
        OptionBalanceFragment options = fragment(main, OptionBalanceFragment.class);
        assertNear("options equity", text(options.binding.tvEquity), new BigDecimal("1000"));
        assertNear("options available", text(options.binding.tvAvailable), new BigDecimal("1000"));
        assertEquals("USDT", text(options.binding.tvAvailableUnit));
        assertValuesFollowTitles(options.binding.getRoot(), R.id.tv_equity_title, R.id.tv_equity,
                R.id.tv_available_title, R.id.tv_available, R.id.tv_pnl_title, R.id.tv_pnl);
        waitFor("the open contracts counted", () -> "Open contracts".contentEquals(options.binding.tabLayout.getTabAt(0).getText()));
    }

    /**
     * The Options tab's open contracts count stays that of the positions (none here) when the
     * available balance tab is shown (on a tall phone, where the options tabs fit under the
     * account's figures).
     */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void availableBalanceTabKeepsTheOpenContractsCount() {
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Options");
        waitFor("the options account", () -> fragment(main, OptionBalanceFragment.class) != null
                && fragment(main, OptionBalanceFragment.class).binding.tabLayout.isShown());
        OptionBalanceFragment options = fragment(main, OptionBalanceFragment.class);
        waitFor("the open contracts counted", () -> "Open contracts".contentEquals(options.binding.tabLayout.getTabAt(0).getText()));
        assertEquals("Available balance", String.valueOf(options.binding.tabLayout.getTabAt(1).getText()));
        clickShown(options.binding.tabLayout.getTabAt(1).view);
        waitFor("the available balance tab", () -> fragment(main, OptionBalanceUSDTFragment.class, f -> f.isResumed()) != null);
        long shown = System.currentTimeMillis() + 500;
        waitFor("the tab shown a while", () -> System.currentTimeMillis() > shown);
        assertEquals("Open contracts", String.valueOf(options.binding.tabLayout.getTabAt(0).getText()));
    }

    /** The Futures tab's deduction titles open their explanations, whose "View details" is a link. */
    @Test
    public void futuresDeductionTipsKeepTheirLinks() {
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Futures");
        waitFor("the futures account", () -> fragment(main, BalanceFuturesFragment.class, f -> f.isResumed()) != null);
        BalanceFuturesFragment futures = fragment(main, BalanceFuturesFragment.class, f -> f.isResumed());
        for (String title : new String[]{"Loss deduction(USDT)", "Opening fee deduction(USDT)"}) {
            tap(futures.binding.viewHeaderFuture.getRoot(), title);
            waitFor("the " + title + " tip", () -> fragment(main, ToolTipsDialogFragment.class, f -> f.getView() != null) != null);
            ToolTipsDialogFragment tip = fragment(main, ToolTipsDialogFragment.class, f -> f.getView() != null);
            CharSequence shown = ((TextView) tip.getView().findViewById(R.id.tv_tip_content)).getText();
            assertTrue(title + ": " + shown, shown instanceof Spanned);
            ClickableSpan[] links = ((Spanned) shown).getSpans(0, shown.length(), ClickableSpan.class);
            assertEquals(title, 1, links.length);
            assertEquals("View details", shown.subSequence(((Spanned) shown).getSpanStart(links[0]),
                    ((Spanned) shown).getSpanEnd(links[0])).toString());
            clickShown(tip.binding.btnConfirm);
            waitFor("the " + title + " tip closed", () -> !tip.isAdded());
        }
    }

    /**
     * The Futures tab's loss deduction explanation, open while the phone turns, still shows its
     * title and text on the screen built anew.
     */
    @Test
    public void futuresTipKeepsItsTextWhenTheScreenTurns() {
        MainActivity main = openWallet();
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Futures");
        waitFor("the futures account", () -> fragment(main, BalanceFuturesFragment.class, f -> f.isResumed()) != null);
        tap(fragment(main, BalanceFuturesFragment.class, f -> f.isResumed()).binding.viewHeaderFuture.getRoot(), "Loss deduction(USDT)");
        waitFor("the tip", () -> fragment(main, ToolTipsDialogFragment.class, f -> f.getView() != null) != null);

        main.recreate();
        waitFor("the screen built anew", () -> rebuilt(main) != null);
        MainActivity turned = rebuilt(main);
        waitFor("the tip again", () -> fragment(turned, ToolTipsDialogFragment.class, f -> f.getView() != null) != null);
        ToolTipsDialogFragment tip = fragment(turned, ToolTipsDialogFragment.class, f -> f.getView() != null);
        assertEquals("Loss deduction", text(tip.binding.tvTitle));
        // Drawn as the phone draws it, which asks each span of the text for its colours.
        View sheet = tip.getView();
        sheet.draw(new Canvas(Bitmap.createBitmap(sheet.getWidth(), sheet.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(texts(tip.binding.llTips).toString(), text((TextView) tip.binding.llTips.findViewById(R.id.tv_tip_content)).contains("View details"));
    }

    /**
     * The Margin tab lists the coins by what the account holds of each, most first: with 0.2 BTC
     * and 0.5 ETH moved in from spot beside its 1,000 USDT, USDT stands first and ETH above BTC.
     */
    @Test
    public void marginTabListsLargerHoldingsFirst() {
        MainActivity main = openWallet();
        for (String[] move : new String[][]{{"BTC", "0.2"}, {"ETH", "0.5"}}) {
            HashMap<String, String> transfer = new HashMap<>();
            transfer.put("amount", move[1]);
            transfer.put("asset", move[0]);
            transfer.put("fromAccount", "cash");
            transfer.put("toAccount", "margin");
            RetrofitFactory.create(WalletApi.class).transfer(UserSession.getAccountGroupId(),
                    JsonRequestBody.jsonBodyFromHashMap(transfer)).blockingFirst();
        }
        tap(fragment(main, BalanceFragment.class).binding.tabs, "Margin");
        waitFor("the margin coins", () -> {
            java.util.List<String> codes = marginCodes(main);
            return codes.contains("USDT") && codes.contains("BTC") && codes.contains("ETH");
        });
        java.util.List<String> codes = marginCodes(main);
        assertEquals("USDT", codes.get(0));
        assertTrue(codes.toString(), codes.indexOf("ETH") < codes.indexOf("BTC"));
    }

    /** The resumed main screen that replaced the one given, or null. */
    private static MainActivity rebuilt(MainActivity old) {
        for (android.app.Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (screen instanceof MainActivity && screen != old) {
                return (MainActivity) screen;
            }
        }
        return null;
    }

    /** The coins of the margin list's rows in the order shown, each once its amount is filled. */
    private static java.util.List<String> marginCodes(MainActivity main) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        LeverageAssetsListFragment margin = fragment(main, LeverageAssetsListFragment.class, f -> f.getView() != null);
        if (margin == null || margin.binding.recyclerView.getAdapter() == null) {
            return codes;
        }
        RecyclerView rows = margin.binding.recyclerView;
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(p);
            View code = holder == null ? null : holder.itemView.findViewById(R.id.tv_short_name);
            if (code != null && !text(holder.itemView.findViewById(R.id.tv_total)).equals("--")) {
                codes.add(text((android.widget.TextView) code));
            }
        }
        return codes;
    }

    /**
     * The row of a coin in the spot list once its amount is filled, scrolled into view (a row
     * stands a few hundred pixels high, so the screen shows one or two at a time).
     */
    private static View coin(MainActivity main, String asset) {
        SpotAssetsListFragment spot = fragment(main, SpotAssetsListFragment.class);
        if (spot == null || spot.binding == null || spot.binding.recyclerView.getAdapter() == null) {
            return null;
        }
        RecyclerView rows = spot.binding.recyclerView;
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(p);
            View code = holder == null ? null : holder.itemView.findViewById(R.id.tv_asset_code);
            if (code != null && text(holder.itemView.findViewById(R.id.tv_asset_code)).equals(asset)
                    && !text(holder.itemView.findViewById(R.id.tv_total)).equals("--")) {
                return holder.itemView;
            }
        }
        return null;
    }
}

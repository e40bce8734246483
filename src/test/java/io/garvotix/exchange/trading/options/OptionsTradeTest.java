package io.garvotix.exchange.trading.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.base.http.OptionServiceHolder;
import io.garvotix.exchange.trading.options.contracts.ContractsDetailActivity;
import io.garvotix.exchange.trading.options.contracts.ContractsResultActivity;
import io.garvotix.exchange.trading.options.history.OptHistoryFragment;
import io.garvotix.exchange.trading.options.position.OptPositionSellDetailActivity;
import io.garvotix.exchange.trading.options.position.OptPositionsFragment;
import stubs.server.StandInServer;
import io.garvotix.exchange.dashboard.DashBoardFragment;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.TradingTest;

/**
 * Options (up/down): the contracts page lists BTC bull and bear contracts with the BTC price marked
 * among the strikes and each contract's price (to four places) on its button; tapping a price opens
 * that contract, six contracts bought there are listed under Positions, and two of them sold from
 * there leave four; History then reads the purchase and the sale whole, and with another contract
 * bought both positions read whole.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsTradeTest extends TradingTest {

    @Test
    public void contractsListedAndOpened() throws InterruptedException {
        // Contracts settle every thirty minutes: a run that would reach a settlement starts after it.
        long intoPeriod = System.currentTimeMillis() % (30 * 60_000L);
        if (intoPeriod > 28 * 60_000L) {
            Thread.sleep(30 * 60_000L - intoPeriod + 1_000);
        }
        // The options sign-in outlives the application between tests; this one starts without it.
        OptionServiceHolder.token = null;
        logIn();
        // 100 USDT moved to the options account through the app's transfer request.
        HashMap<String, String> transfer = new HashMap<>();
        transfer.put("asset", "USDT");
        transfer.put("amount", "100");
        transfer.put("fromAccount", "cash");
        transfer.put("toAccount", "options");
        RetrofitFactory.create(WalletApi.class).transfer(UserSession.getAccountGroupId(), JsonRequestBody.create(transfer)).blockingFirst();
        // The side menu of Home holds the options entry.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("Home", () -> fragment(main, DashBoardFragment.class, f -> f.getView() != null) != null);
        fragment(main, DashBoardFragment.class).binding.ivMenu.performClick();
        waitFor("the side menu", () -> {
            main.binding.drawerLayout.computeScroll();
            return main.binding.drawerLayout.isDrawerOpen(android.view.Gravity.START);
        });
        tap(labelled(fragment(main, HomeDrawFragment.class).binding.getRoot(), main.getString(R.string.home_drawer_options)));
        Intent options = shadowOf(main).getNextStartedActivity();
        assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());
        OptionsActivity screen = open(OptionsActivity.class, options);
        waitFor("the bull and bear contracts", () -> {
            List<String> shown = texts(screen.getWindow().getDecorView());
            return shown.contains("BTC / Bull") && shown.contains("BTC / Bear") && price(screen) != null;
        });
        List<String> shown = texts(screen.getWindow().getDecorView());
        String marker = shown.stream().filter(t -> t.startsWith("BTC Price $")).findFirst().orElse("");
        assertNear("BTC price marker", marker.substring("BTC Price $".length()), server.server().price("BTC/USDT"));

        Button price = price(screen);
        BigDecimal contractPrice = new BigDecimal(price.getText().toString().substring(1));
        assertTrue(price.getText().toString(), contractPrice.signum() > 0 && contractPrice.compareTo(BigDecimal.ONE) < 0
                && contractPrice.scale() <= 4);
        // The options service signs the user in on opening; a contract opens once it has.
        waitFor("the options sign-in", () -> OptionServiceHolder.token != null && !OptionServiceHolder.token.isEmpty());
        tap(price);
        Intent contract = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContractsDetailActivity.class.getName(), contract.getComponent().getClassName());

        // Six contracts bought with the options USDT; Continue shows them under Positions.
        OptionsActivity positions = buy(contract, "6");
        waitFor("the contract under Positions", () -> position(positions) != null);

        // Its figures are titled, and its return is what the contract's price now makes of the
        // price paid.
        View row = position(positions);
        List<String> figures = texts(row);
        String paid = text(row.findViewById(R.id.tv_entry_price));
        String now = text(row.findViewById(R.id.tv_contract_price));
        assertEquals(paid, figures.get(figures.indexOf(positions.getString(R.string.trading_options_purchase_price)) + 1));
        assertEquals(now, figures.get(figures.indexOf(positions.getString(R.string.trading_options_mark_price)) + 1));
        String roi = figures.get(figures.indexOf(positions.getString(R.string.trading_options_roi)) + 1);
        double expected = (Double.parseDouble(now) - Double.parseDouble(paid)) / Double.parseDouble(paid) * 100;
        assertEquals(roi, expected, Double.parseDouble(roi.replace("%", "")), 0.006);

        // Sell on the row, then two of the six sold on the sell page: their price returns to the
        // options account, and the other four stay under Positions.
        BigDecimal before = server.server().balance(StandInServer.DEMO_EMAIL, "options", "USDT");
        // The row's Sell button has its size once the list has laid the row out.
        waitFor("the Sell button drawn", () -> position(positions) != null
                && position(positions).findViewById(R.id.mbt_sell).getWidth() > 0
                && position(positions).findViewById(R.id.mbt_sell).getHeight() > 0);
        tap(position(positions).findViewById(R.id.mbt_sell));
        Intent sell = shadowOf(positions).getNextStartedActivity();
        assertEquals(OptPositionSellDetailActivity.class.getName(), sell.getComponent().getClassName());
        OptPositionSellDetailActivity selling = open(OptPositionSellDetailActivity.class, sell);
        waitFor("the position to sell", () -> !text(selling.binding.tvSize).isEmpty());
        selling.binding.etAmount.setText("2");
        // The typed amount moves the bar, whose estimate follows at once as on a drag: two at the contract's price.
        assertEquals(2, selling.binding.seekBar.getProgress());
        assertEquals(BigDecimal.valueOf(selling.contractsViewModel.getCancelResult().getValue().data.getInstrument().getPrice())
                .multiply(BigDecimal.valueOf(2)).setScale(2, java.math.RoundingMode.DOWN).toPlainString() + " USDT", text(selling.binding.tvEstimated));
        tap(selling.binding.btnSell);
        waitFor("the sale", () -> positions.getString(R.string.trading_options_sell_success).equals(lastToast()));
        BigDecimal after = server.server().balance(StandInServer.DEMO_EMAIL, "options", "USDT");
        assertTrue(before + " then " + after, after.compareTo(before) > 0);
        waitFor("four left", () -> position(positions) != null
                && "4".equals(new BigDecimal(text(position(positions).findViewById(R.id.tv_size))).stripTrailingZeros().toPlainString()));

        // History lists the purchase and the sale, each read whole within the page.
        tap(positions.binding.rbHistory);
        waitFor("two history records read whole", () -> whole(positions, OptHistoryFragment.class, 2,
                R.id.tv_price, R.id.tv_settlement, R.id.tv_size, R.id.tv_roi));

        // Another contract bought from the contracts page: both positions read whole.
        tap(positions.binding.rbCons);
        waitFor("the contracts", () -> prices(positions).size() > 1);
        tap(prices(positions).get(prices(positions).size() - 1));
        OptionsActivity both = buy(shadowOf(positions).getNextStartedActivity(), "1");
        waitFor("two positions read whole", () -> whole(both, OptPositionsFragment.class, 2,
                R.id.tv_entry_price, R.id.tv_contract_price, R.id.tv_size, R.id.mbt_sell));
    }

    /** Buys that many of the contract the intent opens; Continue on the result shows Positions. */
    private OptionsActivity buy(Intent contract, String quantity) {
        ContractsDetailActivity detail = open(ContractsDetailActivity.class, contract);
        // Buy takes the quantity only once both the contract and the balance have come in and
        // set how many can be bought.
        waitFor("the contract and the options balance", () -> !text(detail.binding.tvName).isEmpty() && detail.getAvailableBalance() > 0
                && detail.binding.seekBar.getMax() >= 1);
        detail.binding.etQuantity.setText(quantity);
        tap(detail.binding.btnBuy);
        waitFor("the purchase", () -> shadowOf(detail).peekNextStartedActivity() != null);
        ContractsResultActivity result = open(ContractsResultActivity.class, shadowOf(detail).getNextStartedActivity());
        tap(result.binding.btnContinue);
        return open(OptionsActivity.class, shadowOf(result).getNextStartedActivity());
    }

    /**
     * Whether the shown page of the type lists that many rows, each of the given views shown with
     * a size and within the screen's page frame.
     */
    private static boolean whole(OptionsActivity screen, Class<? extends androidx.fragment.app.Fragment> type, int count, int... ids) {
        androidx.fragment.app.Fragment page = fragment(screen, type, f -> f.getView() != null && f.getView().isShown());
        RecyclerView rows = page == null ? null : page.requireView().findViewById(R.id.recycler_view);
        if (rows == null || rows.getAdapter().getItemCount() != count || rows.getChildCount() != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            for (int id : ids) {
                View view = rows.getChildAt(i).findViewById(id);
                if (!view.isShown() || view.getHeight() == 0 || bottom(view) > bottom(screen.binding.content)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }

    /** The shown row of the only open position under Positions (counted from the list's data), or null. */
    private static View position(OptionsActivity screen) {
        OptPositionsFragment page = fragment(screen, OptPositionsFragment.class, f -> f.getView() != null && f.getView().isShown());
        RecyclerView rows = page == null ? null : page.requireView().findViewById(R.id.recycler_view);
        return rows == null || page.getAdapter().getData().size() != 1 || rows.getChildCount() == 0
                || !rows.getChildAt(0).isShown() ? null : rows.getChildAt(0);
    }

    /** The first shown, enabled contract price button ("$0.42"), or null. */
    private static Button price(OptionsActivity screen) {
        List<Button> found = prices(screen);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The shown, enabled contract price buttons, in the screen's order. */
    private static List<Button> prices(OptionsActivity screen) {
        List<Button> found = new ArrayList<>();
        find(screen.getWindow().getDecorView(), found);
        return found;
    }

    private static void find(View view, List<Button> found) {
        if (view.getId() == R.id.mbt_cons_price && view.isShown() && view.isEnabled()
                && ((Button) view).getText().toString().startsWith("$")) {
            found.add((Button) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), found);
        }
    }
}

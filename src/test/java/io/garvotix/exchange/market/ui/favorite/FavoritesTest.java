package io.garvotix.exchange.market.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.MarketFragment;
import io.garvotix.exchange.market.ui.market.MarketListFragment;
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedActivity;
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedFragment;
import io.garvotix.exchange.trading.TradingTest;
import io.garvotix.exchange.widget.MarkerSortMenuView;
import stubs.server.StandInServer;

/**
 * Favourites on the Markets tab: the signed-in user's watch-list (BTC/USDT, ETH/USDT) is listed
 * from the exchange; the editor removes ETH and sends the new list, after which the exchange keeps
 * only BTC/USDT. A long press on a market row offers "add", after which the pair is on the watch-list,
 * whose rows follow the pushed prices in the order chosen ("24h change").
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest extends TradingTest {

    @Test
    public void watchListShowsTheUsersPairsAndTheEditorRemovesOne() {
        logIn();
        // The app opens on Home, which loads the market summaries; the user then taps Markets.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the market summaries", () -> {
            List<?> all = BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue();
            return all != null && !all.isEmpty();
        });
        tap(main.binding.rbTabMarket);
        waitFor("the favourite rows", () -> favorites(main) != null && row(favorites(main).getRecyclerView(), "BTC") != null
                && row(favorites(main).getRecyclerView(), "ETH") != null);
        RecyclerView list = favorites(main).getRecyclerView();
        assertNull("SOL is no favourite", row(list, "SOL"));

        FavoriteTabFragment tab = fragment(main, FavoriteTabFragment.class);
        waitFor("the edit button", () -> tab.binding.ivEdit.getVisibility() == View.VISIBLE);
        Intent edit = startedBy(a -> tap(tab.binding.ivEdit));
        assertEquals(FavoriteEditedActivity.class.getName(), edit.getComponent().getClassName());

        FavoriteEditedActivity editor = open(FavoriteEditedActivity.class, edit);
        waitFor("the editor's cash page", () -> cashPage(editor) != null && cashPage(editor).getView() != null
                && editRow(cashPage(editor), "ETH") != null);
        FavoriteEditedFragment page = cashPage(editor);
        editRow(page, "ETH").performClick();
        tap(page.getView().findViewById(R.id.btn_delete));
        waitFor("ETH to leave the editor", () -> editRow(page, "ETH") == null);
        assertNotNull(editRow(page, "BTC"));
        tap(editor.findViewById(R.id.tv_complete));

        waitFor("the editor to close", editor::isFinishing);
        // The watch-list on the Markets tab is reloaded from the exchange: ETH has gone, BTC stays.
        waitFor("ETH to leave the watch-list", () -> row(favorites(main).getRecyclerView(), "ETH") == null);
        assertNotNull(row(favorites(main).getRecyclerView(), "BTC"));
    }

    @Test
    public void longPressOnAMarketAddsItToTheWatchListWhichFollowsThePushedPrices() {
        // Signed in through the form from the Wallet tab.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(main.binding.rgTabX, "Wallet");
        waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        SsoLoginActivity login = open(SsoLoginActivity.class, shadowOf(main).getNextStartedActivity());
        submitEmailLogin(login, StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the sign-in", login::isFinishing);
        tap(main.binding.rbTabMarket);
        waitFor("the markets tab", () -> fragment(main, MarketFragment.class) != null
                && fragment(main, MarketFragment.class).binding != null);
        MarketFragment markets = fragment(main, MarketFragment.class);
        tapTab(markets.binding.tabLayout, "Spot");
        waitFor("the SOL row", () -> usdtList(main) != null && row(usdtList(main).getRecyclerView(), "SOL") != null);

        row(usdtList(main).getRecyclerView(), "SOL").findViewById(R.id.marker_rl_cell).performLongClick();
        waitFor("the add-to-favourites menu", () -> {
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return menu != null && menu.isShowing();
        });
        TextView action = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_action_menu);
        assertEquals(main.getString(R.string.app_market_fav_add), text(action));
        tap(action);

        tapTab(markets.binding.tabLayout, "Favourites");
        waitFor("SOL among the favourites", () -> favorites(main) != null
                && row(favorites(main).getRecyclerView(), "SOL") != null);
        assertNotNull(row(favorites(main).getRecyclerView(), "BTC"));

        // "24h change" (lowest first): once drawn, each row's last price moves on to the stand-in's
        // of the moment, and the rows keep that order.
        RecyclerView list = favorites(main).getRecyclerView();
        tap(favorites(main).requireView().<MarkerSortMenuView>findViewById(R.id.marker_sort_menu).h24Checkbox);
        waitFor("the rows drawn in that order", () -> !list.hasPendingAdapterUpdates());
        Map<String, String> first = new HashMap<>();
        List.of("BTC", "ETH", "SOL").forEach(base -> first.put(base, text(row(list, base).findViewById(R.id.icon_close))));
        waitFor("the rows' prices to follow the stand-in's", () -> first.keySet().stream().allMatch(base -> {
            String shown = row(list, base) == null ? first.get(base) : text(row(list, base).findViewById(R.id.icon_close));
            return !shown.equals(first.get(base)) && new BigDecimal(shown).compareTo(server.server().price(base + "/USDT")) == 0;
        }));
        for (int i = 1; i < 3; i++) {
            assertTrue(change(list.getChildAt(i - 1)).compareTo(change(list.getChildAt(i))) <= 0);
        }
    }

    private static BigDecimal change(View row) {
        return new BigDecimal(text(row.findViewById(R.id.icon_trend)).replace("%", ""));
    }

    private static MarketListFragment usdtList(MainActivity main) {
        return fragment(main, MarketListFragment.class, f -> f.marketType == MarketType.USDT && f.getView() != null);
    }

    private static FavoriteFragment favorites(MainActivity main) {
        return fragment(main, FavoriteFragment.class, f -> f.getMarketType() == MarketType.FAVORITE_CASH && f.getView() != null);
    }

    private static FavoriteEditedFragment cashPage(FavoriteEditedActivity editor) {
        return fragment(editor, FavoriteEditedFragment.class, f -> !f.isFutures());
    }

    /** The shown row of a base asset in a market list, or null. */
    private static View row(RecyclerView list, String base) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.icon_fu);
            if (name != null && text((android.widget.TextView) name).equals(base)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View editRow(FavoriteEditedFragment page, String base) {
        return row(page.getView().findViewById(R.id.recycler_view), base);
    }
}

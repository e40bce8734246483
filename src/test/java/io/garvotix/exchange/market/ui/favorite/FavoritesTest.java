package io.garvotix.exchange.market.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.FavoriteApi;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.market.entity.FavoriteInfo;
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
 * whose rows follow the pushed prices in the order chosen ("24h change"). In the editor a row's drag
 * handle and "to top" icon reorder the watch-list, which the exchange keeps.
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
        MainActivity main = signInAndAdd("SOL");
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

    @Test
    public void editorMovesARowUpByItsDragHandleAndAnotherFirstByItsToTopIcon() {
        MainActivity main = signInAndAdd("SOL", "XRP");
        waitFor("XRP among the favourites", () -> favorites(main) != null && row(favorites(main).getRecyclerView(), "XRP") != null);
        FavoriteTabFragment tab = fragment(main, FavoriteTabFragment.class);
        waitFor("the edit button", () -> tab.binding.ivEdit.getVisibility() == View.VISIBLE);
        FavoriteEditedActivity editor = open(FavoriteEditedActivity.class, startedBy(a -> tap(tab.binding.ivEdit)));
        waitFor("the editor's rows", () -> cashPage(editor) != null && cashPage(editor).getView() != null
                && order(cashPage(editor)).equals(List.of("XRP", "SOL", "BTC", "ETH")));
        RecyclerView list = cashPage(editor).requireView().findViewById(R.id.recycler_view);

        // A finger on the last row's drag handle, moved up by quarter rows to a little over two rows, then lifted.
        Rect drawn = new Rect();
        list.getLayoutManager().findViewByPosition(3).findViewById(R.id.iv_drag).getGlobalVisibleRect(drawn);
        int quarter = list.getChildAt(0).getHeight() / 4;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            editor.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, drawn.centerX(), drawn.centerY() - Math.min(i, 9) * quarter, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The row settles (the holder shows its view_center again) two rows up.
        waitFor("ETH two rows up", () -> order(cashPage(editor)).equals(List.of("XRP", "ETH", "SOL", "BTC"))
                && list.getLayoutManager().findViewByPosition(1).findViewById(R.id.view_center).getVisibility() == View.VISIBLE);

        // The last row's "to top" icon, pressed where it is drawn.
        View top = list.getLayoutManager().findViewByPosition(3).findViewById(R.id.iv_top);
        assertTrue("to top drawn", top.getGlobalVisibleRect(drawn) && drawn.width() > 0 && drawn.height() == top.getHeight());
        now = SystemClock.uptimeMillis();
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, drawn.centerX(), drawn.centerY(), 0));
        editor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, drawn.centerX(), drawn.centerY(), 0));
        waitFor("BTC first", () -> !list.isAnimating() && order(cashPage(editor)).equals(List.of("BTC", "XRP", "ETH", "SOL")));

        tap(editor.findViewById(R.id.tv_complete));
        waitFor("the exchange to keep that order", () -> RetrofitFactory.create(FavoriteApi.class).getFavorites().blockingFirst().data
                .stream().map(FavoriteInfo::getSymbol).collect(Collectors.toList())
                .equals(List.of("BTC/USDT", "XRP/USDT", "ETH/USDT", "SOL/USDT")));
    }

    /**
     * Signs in through the form from the Wallet tab, adds each pair on Markets → Spot by a long
     * press on its row and the menu's "add", then opens the Favourites tab.
     */
    private static MainActivity signInAndAdd(String... bases) {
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
        for (String base : bases) {
            waitFor("the " + base + " row", () -> usdtList(main) != null && row(usdtList(main).getRecyclerView(), base) != null);
            row(usdtList(main).getRecyclerView(), base).findViewById(R.id.marker_rl_cell).performLongClick();
            waitFor("the add-to-favourites menu", () -> {
                PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return menu != null && menu.isShowing();
            });
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            TextView action = menu.getContentView().findViewById(R.id.tv_action_menu);
            assertEquals(main.getString(R.string.app_market_fav_add), text(action));
            tap(action);
            waitFor(base + " added", () -> !menu.isShowing());
        }
        tapTab(markets.binding.tabLayout, "Favourites");
        return main;
    }

    /** The bases of the editor's rows, top to bottom. */
    private static List<String> order(FavoriteEditedFragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        List<String> bases = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.getLayoutManager().findViewByPosition(i);
            bases.add(row == null ? null : text(row.findViewById(R.id.icon_fu)));
        }
        return bases;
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
